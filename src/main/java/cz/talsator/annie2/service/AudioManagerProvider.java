/*
 * Function0 that fetches the system AudioManager using SlaveControlService as the context.
 */
package cz.talsator.annie2.service;

import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AudioManagerProvider extends Lambda<AudioManager> implements Function0<AudioManager> {
    final SlaveControlService this$0;

    @Override
    public final AudioManager invoke() {
        Object manager = ContextCompat.getSystemService(this.this$0, AudioManager.class);
        // Throws instead of returning null when no AudioManager is available, so callers can use
        // the result without a null check.
        Intrinsics.checkNotNull(manager);
        return (AudioManager) manager;
    }

    AudioManagerProvider(SlaveControlService service) {
        super(0);
        this.this$0 = service;
    }
}
