/*
 * Zero-argument function that returns the arguments Bundle of the fragment it was built with, or
 * fails when there is none.
 */
package cz.talsator.clones.ui.error;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments bundle for the navigation args delegate.
public final class ErrorNavArgsLazy extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment $this_navArgs;

   public ErrorNavArgsLazy(Fragment fragment) {
      super(0);
      this.$this_navArgs = fragment;
   }

   @Override
   public final Bundle invoke() {
      // U() is called again on each invoke rather than cached. A null result throws
      // IllegalStateException whose message includes the fragment's toString, for example
      // "Fragment X has null arguments".
      Bundle arguments = this.$this_navArgs.U();
      if(arguments != null) {
         return arguments;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Fragment ");
         message.append(this.$this_navArgs);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      }
   }
}
