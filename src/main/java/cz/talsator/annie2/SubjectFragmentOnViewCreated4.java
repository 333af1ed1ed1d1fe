/*
 * Zero-argument function that captures a ComponentCallbacks, a qualifier and a parameter supplier
 * at construction. It looks up an h1 only when invoke runs, so no instance is requested while the
 * function object is merely created.
 */
package cz.talsator.annie2;

import android.content.ComponentCallbacks;

import kotlinx.coroutines.h1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

// Lazy injection body: resolves the instance from the root Koin scope.
public final class SubjectFragmentOnViewCreated4 extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final Function0 $parameters;
   final Qualifier $qualifier;

   public SubjectFragmentOnViewCreated4(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.$this_inject;
      Qualifier qualifier = this.$qualifier;
      Function0 parameters = this.$parameters;
      // The qualifier and the parameter supplier may be null and are passed through unchanged. The
      // chain of calls from the captured callbacks ends in the get that performs the lookup.
      return n.e.a.b.a.a.a(callbacks).k().l().get(Reflection.getOrCreateKotlinClass(h1.class), qualifier, parameters);
   }
}
