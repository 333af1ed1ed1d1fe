/*
 * Zero-argument function that passes its stored fragment as both arguments to the a method of
 * n.e.b.a.b.c and returns the n.e.b.a.b result.
 */
package cz.talsator.clones.ui.feedback;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the view model owner used by the fragment's view model delegate.
public final class FeedbackViewModelProvider extends Lambda<n.e.b.a.b> implements Function0<n.e.b.a.b> {
   final Fragment $this_viewModel$1;

   public FeedbackViewModelProvider(Fragment fragment) {
      super(0);
      this.$this_viewModel$1 = fragment;
   }

   @Override
   public final n.e.b.a.b invoke() {
      n.e.b.a.a companion = n.e.b.a.b.c;
      Fragment fragment = this.$this_viewModel$1;
      // The same fragment fills both arguments, and nothing is stored here between invokes.
      return companion.a(fragment, fragment);
   }
}
