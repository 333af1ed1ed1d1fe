/*
 * Reacts to a Boolean flag by simulating a click on the StartFragment's parent view. It then
 * passes the key with FALSE to the v0 object's e. False values are ignored.
 */
package cz.talsator.clones.ui.start;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.lifecycle.v0;
import kotlin.jvm.internal.Intrinsics;

// Handles the "startMonCart" flag by clicking the view and resets it.
final class StartMonCartObserver<T> implements Observer<Boolean> {
   final StartFragment fragment;
   final v0 viewModel;

   StartMonCartObserver(v0 viewModel, StartFragment fragment) {
      this.viewModel = viewModel;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Boolean start) {
      Intrinsics.checkNotNullExpressionValue(start, "it");
      if (start.booleanValue()) {
         View view = StartFragment.getParentView(this.fragment);
         // When the fragment has no parent view the click is skipped, but the flag is still
         // written back as FALSE, so the request is dropped rather than retried.
         if (view != null) {
            view.performClick();
         }

         this.viewModel.e("startMonCart", Boolean.FALSE);
      }

   }
}
