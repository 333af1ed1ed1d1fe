/*
 * Runs the recording loop for an AudioRecorder on the executor's thread. It reads into the
 * recorder's shared direct buffer and passes that buffer to AudioLevelMeter after each read.
 */
package cz.talsator.annie2.webrtc2;

import android.os.Process;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cz.talsator.annie2.logging.Logger;

final class RecordingTask extends Lambda<Unit> implements Function0<Unit> {
    final AudioRecorder this$0;

    public final void recordLoop() {
        Logger.debug("Recorder task is starting");
        // -19 equals Process.THREAD_PRIORITY_URGENT_AUDIO.
        Process.setThreadPriority(-19);
        // Keep reading while the recorder is in RECORDSTATE_RECORDING and reads succeed
        while (AudioRecorder.getAudioRecord(this.this$0).getRecordingState() == 3 && AudioRecorder.getAudioRecord(this.this$0).read(AudioRecorder.getBuffer(this.this$0), AudioRecorder.getBuffer(this.this$0).capacity()) >= 0) {
            AudioLevelMeter audioLevelMeter = AudioLevelMeter.INSTANCE;
            ByteBuffer buffer = AudioRecorder.getBuffer(this.this$0);
            // The same buffer object is passed on every pass, so the next read overwrites its
            // contents.
            audioLevelMeter.enqueueBuffer(buffer);
        }
        Logger.debug("Recorder task is ending");
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        recordLoop();
        return Unit.INSTANCE;
    }

    RecordingTask(AudioRecorder audioRecorder) {
        super(0);
        this.this$0 = audioRecorder;
    }
}
