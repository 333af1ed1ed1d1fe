/*
 * Zero-argument action that clears the checked state of the video control button, doing nothing
 * when the video controls binding or the button is missing.
 */
package cz.talsator.clones.ui.parent;

import cz.talsator.clones.binding.VideoControlsBinding;
import cz.talsator.clones.ui.widget.CheckableImageButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ParentUncheckAction extends Lambda implements Function0 {

  final VideoChangedCoroutine coroutine;

  ParentUncheckAction(VideoChangedCoroutine coroutine) {
    super(0);
    this.coroutine = coroutine;
  }

  public final void uncheckButton() {
    // The fragment is reached through two this$0 references from the held coroutine.
    VideoControlsBinding binding = ParentFragment.getVideoControlsBinding(this.coroutine.this$0.this$0);
    CheckableImageButton button;
    if (binding != null) {
      button = binding.videoControlButton;
      if (button != null) {
        button.setChecked(false);
      }
    }

  }

  @Override
  public Object invoke() {
    this.uncheckButton();
    return Unit.INSTANCE;
  }
}
