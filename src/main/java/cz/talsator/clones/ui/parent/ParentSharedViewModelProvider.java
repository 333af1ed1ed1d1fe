/*
 * Deferred factory for ParentSharedViewModel: the constructor captures a fragment and four lookup
 * inputs, and each invoke hands all of them, plus the view model's Kotlin class, to
 * n.e.b.a.f.a.b.a and returns the result as a ViewModel.
 */
package cz.talsator.clones.ui.parent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ParentSharedViewModelProvider extends Lambda implements Function0 {

  final Fragment fragment;
  final n.e.c.n.a qualifier;
  final Function0 state;
  final Function0 owner;
  final Function0 parameters;

  public ParentSharedViewModelProvider(Fragment fragment, n.e.c.n.a qualifier, Function0 state, Function0 owner, Function0 parameters) {
    super(0);
    this.fragment = fragment;
    this.qualifier = qualifier;
    this.state = state;
    this.owner = owner;
    this.parameters = parameters;
  }

  @Override
  public final ViewModel invoke() {
    Fragment fragment = this.fragment;
    n.e.c.n.a qualifier = this.qualifier;
    Function0 state = this.state;
    Function0 owner = this.owner;
    Function0 parameters = this.parameters;
    // Reflection.getOrCreateKotlinClass turns the Java class into the KClass that names which view
    // model type is requested.
    return n.e.b.a.f.a.b.a(fragment, qualifier, state, owner, Reflection.getOrCreateKotlinClass(ParentSharedViewModel.class), parameters);
  }
}
