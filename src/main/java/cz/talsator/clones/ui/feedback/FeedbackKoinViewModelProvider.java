/*
 * Deferred lookup of a FeedbackViewModel. The constructor stores the fragment, a qualifier and
 * three functions. Each invoke passes them, with the FeedbackViewModel class inserted before the
 * parameters function, to n.e.b.a.f.a.b.a and returns whatever that call yields.
 */
package cz.talsator.clones.ui.feedback;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the FeedbackViewModel instance for the fragment.
public final class FeedbackKoinViewModelProvider extends Lambda implements Function0 {
   final Fragment $this_viewModel$inlined;
   final Function0 $owner$inlined;
   final n.e.c.n.a $qualifier$inlined;
   final Function0 $state$inlined;
   final Function0 $parameters$inlined;

   /**
    * The arguments are stored unchanged; nothing is called until invoke.
    */
   public FeedbackKoinViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.$this_viewModel$inlined = fragment;
      this.$qualifier$inlined = qualifier;
      this.$state$inlined = state;
      this.$owner$inlined = owner;
      this.$parameters$inlined = parameters;
   }

   @Override
   public final ViewModel invoke() {
      // No result is kept in this object, so every invoke repeats the whole call with the same
      // stored arguments.
      return n.e.b.a.f.a.b.a(this.$this_viewModel$inlined, this.$qualifier$inlined, this.$state$inlined, this.$owner$inlined, Reflection.b(FeedbackViewModel.class), this.$parameters$inlined);
   }
}
