/*
 * Zero-argument action that starts a coroutine running ParentFragmentVideoChangeLambda in the
 * lifecycle scope of the fragment's view, found through two this$0 references from the held
 * coroutine.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final class ParentLaunchSaveAction extends Lambda implements Function0 {

  final VideoChangedCoroutine coroutine;

  ParentLaunchSaveAction(VideoChangedCoroutine coroutine) {
    super(0);
    this.coroutine = coroutine;
  }

  public final void launchSaveAction() {
    // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so this
    // must run while the view exists.
    LifecycleOwner owner = this.coroutine.this$0.this$0.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
    // The lifecycle scope is cancelled when the view lifecycle is destroyed, which also cancels
    // the launched work.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ParentFragmentVideoChangeLambda(this).invokeSuspend(continuation));
  }

  @Override
  public Object invoke() {
    this.launchSaveAction();
    return Unit.INSTANCE;
  }
}
