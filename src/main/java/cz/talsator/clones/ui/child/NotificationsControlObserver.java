/*
 * Observer that unpacks each NotificationsControlData into five flags and hands them to the
 * fragment's static applySettings. The flags are battery charging, battery low level, child
 * disconnect, child awake and mobile data warning.
 */
package cz.talsator.clones.ui.child;

import androidx.lifecycle.Observer;

import cz.talsator.annie2.messaging.model.NotificationsControlData;

final class NotificationsControlObserver implements Observer<NotificationsControlData> {
    final /* synthetic */ ChildMonitorSettingsFragment fragment;

    NotificationsControlObserver(ChildMonitorSettingsFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void onChanged(NotificationsControlData control) {
        ChildMonitorSettingsFragment childMonitorSettingsFragment = this.fragment;
        // The getter order here must match applySettings' parameter order, or the settings would
        // be applied to the wrong switches.
        ChildMonitorSettingsFragment.applySettings(childMonitorSettingsFragment, control.getBatteryCharging(), control.getBatteryLowLevel(),
                control.getChildDisconnect(), control.getChildAwake(), control.getMobileDataWarning());
    }
}
