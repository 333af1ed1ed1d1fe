/*
 * On every content change, decides whether to launch VolumeChangeCoroutineKt.notifyMuteChanged in
 * SlaveControlService's lifecycle scope; selfChange is not consulted.
 */
package cz.talsator.annie2.service;


import timber.log.Timber;
import android.database.ContentObserver;
import android.os.Handler;

public final class VolumeObserver extends ContentObserver {
    final SlaveControlService service;

    VolumeObserver(SlaveControlService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        boolean canAdjust = SlaveControlService.canAdjustVolume(this.service);
        boolean canRunLocal = !SlaveControlService.getLocalVolumeJob(this.service).isActive();
        Timber.d("onVolumeChanged(): " + canRunLocal + " || " + canAdjust);
        // Launches when either the local volume job is inactive or the service can adjust volume.
        // For example, an active job with canAdjust false skips the launch, while an inactive job
        // launches even with canAdjust false and passes that false along.
        if (canRunLocal || canAdjust) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.service), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> VolumeChangeCoroutineKt.notifyMuteChanged(this, canAdjust, continuation));
        }
    }
}
