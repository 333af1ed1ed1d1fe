/*
 * Fragment counterpart of ActivityViewModelProvider. When invoked, it passes the fragment, the
 * stored qualifier and functions, and the SkinsViewModel class to n.e.b.a.f.a.b.a, and returns the
 * result as b1.
 */
package cz.talsator.clones.ui.skins;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FragmentViewModelProvider extends Lambda implements Function0 {

   final Fragment fragment;
   final n.e.c.n.a qualifier;
   final Function0 parameters;
   final Function0 owner;
   final Function0 state;


   @Override
   public final b1 invoke() {
      // Nothing is cached here, so each invoke call repeats the lookup. Only one call happens if
      // this is wrapped in a lazy delegate.
      return n.e.b.a.f.a.b.a(this.fragment, this.qualifier, this.state, this.owner, Reflection.getOrCreateKotlinClass(SkinsViewModel.class), this.parameters);
   }

   public FragmentViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
      super(0);
      this.fragment = fragment;
      this.qualifier = qualifier;
      this.state = state;
      this.owner = owner;
      this.parameters = parameters;
   }
}
