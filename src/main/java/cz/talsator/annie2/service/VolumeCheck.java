/*
 * Predicate for SlaveControlService that reports whether an audio stream's current volume equals
 * its lowest allowed volume, read through the service's AudioManager.
 */
package cz.talsator.annie2.service;

import android.media.AudioManager;
import android.os.Build;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VolumeCheck extends Lambda implements Function1 {
    final SlaveControlService this$0;

    @Override
    public Object invoke(Object streamType) {
        // The argument must be a Number holding a stream type; the boolean is boxed to fit
        // Function1.
        boolean atMinimum = isAtMinimumVolume(((Number) streamType).intValue());
        return atMinimum;
    }

    public final boolean isAtMinimumVolume(int streamType) {
        // Example: a stream at volume 1 with a platform minimum of 1 counts as at minimum on API
        // 28 and later, but not below 28, where the minimum is taken as 0.
        int volume = SlaveControlService.getAudioManagerFor(this.this$0).getStreamVolume(streamType);
        int minVolume;
        // getStreamMinVolume is only available from API 28; below that the minimum is 0
        if (Build.VERSION.SDK_INT >= 28) {
            AudioManager audioManager = SlaveControlService.getAudioManagerFor(this.this$0);
            int streamMinVolume = audioManager.getStreamMinVolume(streamType);
            minVolume = streamMinVolume;
        } else {
            minVolume = 0;
        }

        return volume == minVolume;
    }

    VolumeCheck(SlaveControlService service) {
        super(1);
        this.this$0 = service;
    }
}
