/*
 * Defers creating DevicesViewModel until invoked. It stores a fragment, a Koin qualifier and three
 * supplier functions, then passes them with the DevicesViewModel class to n.e.b.a.f.a.b.a and
 * returns the ViewModel that call yields.
 */
package cz.talsator.clones.ui.devices;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

public final class SharedViewModelFactoryInitializer extends Lambda implements Function0
{
  final Fragment $this_sharedViewModel;
  final Qualifier $qualifier;
  /**
   * The three Function0 fields are never called in this class; they are handed on unchanged.
   */
  final Function0 $state;
  final Function0 $owner;
  final Function0 $parameters;

  public SharedViewModelFactoryInitializer(Fragment fragment, Qualifier qualifier, Function0 state, Function0 owner, Function0 parameters)
  {
    // super(0) declares an arity of zero, matching Function0.
    super(0);
    this.$this_sharedViewModel = fragment;
    this.$qualifier = qualifier;
    this.$state = state;
    this.$owner = owner;
    this.$parameters = parameters;
  }

  @Override
  public final ViewModel invoke()
  {
    Fragment localFragment = $this_sharedViewModel;

    Qualifier localQualifier = $qualifier;
    Function0 localFunction01 = $state;
    Function0 localFunction02 = $owner;
    Function0 localFunction03 = $parameters;

    // The KClass decides which ViewModel type is requested. The argument order is fixed: fragment,
    // qualifier, state, owner, class, parameters.
    KClass localKClass = Reflection.getOrCreateKotlinClass(DevicesViewModel.class);
    return n.e.b.a.f.a.b.a(localFragment, localQualifier, localFunction01, localFunction02, localKClass, localFunction03);
  }
}
