package cz.talsator.clones.ui.parent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ParentToggleAction extends Lambda implements Function0 {

  final ParentFragment$ToggleHandler outer;

  ParentToggleAction(ParentFragment$ToggleHandler outer) {
    super(0);
    this.outer = outer;
  }

  public final void invokeToggle() {
    // Calls performToggle with the enclosing fragment and the handler's captured val$b.
    ParentFragment.performToggle(this.outer.this$0, this.outer.val$b);
  }

  @Override
  public Object invoke() {
    this.invokeToggle();
    return Unit.INSTANCE;
  }
}
