/*
 * Creates the PermissionHelper for PermissionAnimationActivity's lazy delegate, so a helper is
 * built only when a permission method or result first needs one.
 */
package cz.talsator.clones.ui.skins;

import cz.talsator.clones.helpers.PermissionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PermissionHelperProvider extends Lambda<PermissionHelper> implements Function0<PermissionHelper> {

   final PermissionAnimationActivity activity;

   @Override
   public final PermissionHelper invoke() {
      // Builds a new helper on each call. The lazy delegate calls this once, giving one helper per
      // activity.
      return new PermissionHelper(this.activity);
   }

   PermissionHelperProvider(PermissionAnimationActivity activity) {
      super(0);
      this.activity = activity;
   }
}
