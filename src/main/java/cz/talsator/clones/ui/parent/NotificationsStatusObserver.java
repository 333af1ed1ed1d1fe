/*
 * Observes notification status updates and forwards their five flags (battery charging, low
 * battery, child disconnect, child awake, mobile data warning) to the settings fragment in one
 * static call.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.Observer;

import cz.talsator.annie2.messaging.model.NotificationsStatusData;

final class NotificationsStatusObserver<T> implements Observer<NotificationsStatusData> {

  final ParentMonitorSettingsFragment fragment;

  NotificationsStatusObserver(ParentMonitorSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(NotificationsStatusData data) {
    ParentMonitorSettingsFragment.applyNotificationSettings(this.fragment, data.getBatteryCharging(),
        data.getBatteryLowLevel(), data.getChildDisconnect(), data.getChildAwake(),
        data.getMobileDataWarning());
  }
}
