/*
 * Zero-argument supplier that captures a fragment, an n.e.c.n.a qualifier and three Function0
 * values, and hands them to n.e.b.a.f.a.b.a on each invoke. It also passes the result of
 * Reflection.b for SubjectsViewModel.class.
 */
package cz.talsator.clones.ui.subjects;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KoinViewModelProvider extends Lambda implements Function0 {
   final Fragment $this_sharedViewModel;
   final n.e.c.n.a $qualifier;
   final Function0 $state;
   final Function0 $owner;
   final Function0 $parameters;

   public KoinViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.$this_sharedViewModel = fragment;
      this.$qualifier = qualifier;
      this.$state = state;
      this.$owner = owner;
      this.$parameters = parameters;
   }

   @Override
   public final androidx.lifecycle.b1 invoke() {
      Fragment fragment = this.$this_sharedViewModel;
      n.e.c.n.a qualifier = this.$qualifier;
      Function0 state = this.$state;
      Function0 owner = this.$owner;
      Function0 parameters = this.$parameters;
      // The three Function0 values are passed on unevaluated, so they run only if and when the
      // callee calls them.
      return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.b(SubjectsViewModel.class), parameters);
   }
}
