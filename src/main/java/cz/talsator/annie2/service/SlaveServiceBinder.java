/*
 * Binder that gives bound clients the SlaveControlService it wraps through getService, for direct
 * calls on it.
 */
package cz.talsator.annie2.service;

import android.os.Binder;

public final class SlaveServiceBinder extends Binder {
    final SlaveControlService service;

    public SlaveServiceBinder(SlaveControlService service) {
        this.service = service;
    }

    public final SlaveControlService getService() {
        return this.service;
    }
}
