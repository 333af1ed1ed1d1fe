/*
 * Zero-argument action that hands a fixed fragment and a fixed enabled flag to
 * ParentFragment.performToggle and returns Unit.
 */
package cz.talsator.clones.ui.parent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ParentToggleAction extends Lambda<Unit> implements Function0<Unit> {

  final ParentFragment fragment;
  /**
   * Set at construction, so every invocation repeats the same toggle.
   */
  final boolean enabled;

  ParentToggleAction(ParentFragment fragment, boolean enabled) {
    super(0);
    this.fragment = fragment;
    this.enabled = enabled;
  }

  public final void invokeToggle() {
    // Calls performToggle with the fragment and the captured state.
    ParentFragment.performToggle(this.fragment, this.enabled);
  }

  @Override
  public Unit invoke() {
    this.invokeToggle();
    return Unit.INSTANCE;
  }
}
