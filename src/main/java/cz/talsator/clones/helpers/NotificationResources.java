/*
 * Supplies, through the singleton INSTANCE, the plural resource id for the notification summary
 * body.
 */
package cz.talsator.clones.helpers;

import cz.talsator.nancybabymonitor.R;

public final class NotificationResources {
    public static final NotificationResources INSTANCE = new NotificationResources();

    private NotificationResources() {
    }

    public final int getSummaryPluralRes() {
        return R.plurals.notification_summary_body;
    }
}
