/*
 * On each click, launches ParentFragmentSuspendLambda in the lifecycle scope of the fragment's
 * view.
 */
package cz.talsator.clones.ui.parent;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

final class ParentRecordClickListener implements View.OnClickListener {

  final ParentFragment fragment;

  ParentRecordClickListener(ParentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    LifecycleOwner owner = this.fragment.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
    // Mask 3 sets the first two optional bits, so the default context and start mode replace the
    // two nulls.
    BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new ParentFragmentSuspendLambda(this, null), 3, null);
  }
}
