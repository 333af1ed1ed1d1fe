/*
 * Tints the icon of one menu item with a color taken from a resource through ContextCompat.
 */
package cz.talsator.clones.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class MenuExtensionsKt {
    /**
     * An itemId with no matching item changes nothing. setTint is applied to the icon object
     * itself, which is then set back on the item. An item without an icon is given null again.
     */
    public static final void tintMenuItemIcon(Menu $this$tintMenuItem, Context context, int itemId, int colorRes) {
        Intrinsics.checkNotNullParameter($this$tintMenuItem, "$this$tintMenuItem");
        Intrinsics.checkNotNullParameter(context, "context");
        MenuItem item = $this$tintMenuItem.findItem(itemId);
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                DrawableCompat.wrap(icon);
                DrawableCompat.setTint(icon, ContextCompat.getColor(context, colorRes));
            } else {
                icon = null;
            }

            item.setIcon(icon);
        }
    }
}
