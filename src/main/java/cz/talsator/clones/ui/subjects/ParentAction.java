/*
 * Navigation directions for the parent action, carrying an array of Subject under "sub" and an
 * array of device strings under "dev". getArguments builds a fresh Bundle on every call from the
 * two arrays, and getActionId returns R.id.parent_action.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.nancybabymonitor.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

final class ParentAction implements NavDirections {
   private final String[] dev;
   private final Subject[] sub;

   public ParentAction(Subject[] sub, String[] dev) {
      // Both arrays are rejected if null, so the null branches in hashCode are never taken for
      // instances built here.
      Intrinsics.checkNotNullParameter(sub, "sub");
      Intrinsics.checkNotNullParameter(dev, "dev");
      this.sub = sub;
      this.dev = dev;
   }

   @Override
   public Bundle getArguments() {
      Bundle arguments = new Bundle();
      arguments.putParcelableArray("sub", this.sub);
      arguments.putStringArray("dev", this.dev);
      return arguments;
   }

   @Override
   public int getActionId() {
      return R.id.parent_action;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         same: {
            if (other instanceof ParentAction) {
               ParentAction that = (ParentAction)other;
               // Intrinsics.areEqual calls equals on the arrays, which compares array identity.
               // Two actions are therefore equal only when they share the same array objects, not
               // merely equal contents.
               if (Intrinsics.areEqual(this.sub, that.sub) && Intrinsics.areEqual(this.dev, that.dev)) {
                  break same;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      Subject[] sub = this.sub;
      int devHash = 0;
      int hash;
      if (sub != null) {
         hash = Arrays.hashCode(sub);
      } else {
         hash = 0;
      }

      // The combined hash is 31 times the sub hash plus the dev hash. For example, sub hash 2 and
      // dev hash 5 give 67.
      hash *= 31;
      String[] dev = this.dev;
      if (dev != null) {
         devHash = Arrays.hashCode(dev);
      }

      return hash + devHash;
   }

   @Override
   public String toString() {
      // Arrays.toString prints the elements rather than the array identity.
      return "ParentAction(sub=" + Arrays.toString(this.sub) + ", dev=" + Arrays.toString(this.dev) + ")";
   }
}
