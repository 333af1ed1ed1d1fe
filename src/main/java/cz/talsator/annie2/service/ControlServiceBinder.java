/*
 * Binder that gives bound clients the GroupService it wraps through getService.
 */
package cz.talsator.annie2.service;

import android.os.Binder;

public final class ControlServiceBinder extends Binder {
    final GroupService service;

    public ControlServiceBinder(GroupService service) {
        this.service = service;
    }

    public final GroupService getService() {
        return this.service;
    }
}
