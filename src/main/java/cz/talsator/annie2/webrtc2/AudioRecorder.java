/*
 * Captures microphone audio on its own thread and passes each read buffer to AudioLevelMeter. The
 * constructor opens an AudioRecord with echo cancellation and noise suppression attached, or
 * releases everything and throws if the recorder did not initialize. start begins recording and
 * submits RecordingTask to a single-thread executor. stop leaves the recording state so that
 * task's loop exits, and close releases the native resources for good.
 */
package cz.talsator.annie2.webrtc2;

import android.media.AudioRecord;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import leakcanary.AppWatcher;

import org.webrtc.voiceengine.WebRtcAudioEffects;

import cz.talsator.annie2.logging.Logger;

public final class AudioRecorder implements Closeable {

    @Deprecated
    private static final int BUFFER_SIZE = Math.max(8820, AudioRecord.getMinBufferSize(44100, 16, 2));
    private final AudioRecord audioRecord;
    private final ByteBuffer buffer;
    private final WebRtcAudioEffects effects;
    private final ExecutorService executor;
    private final Function0<Unit> recordingTask;

    public AudioRecorder() {
        int i = BUFFER_SIZE;
        // Voice-communication source, 44.1 kHz, mono, 16-bit PCM
        AudioRecord audioRecord = new AudioRecord(7, 44100, 16, 2, i);
        this.audioRecord = audioRecord;
        // AudioRecord.read(ByteBuffer, int) needs a direct buffer; the check below enforces that
        // before any read happens.
        ByteBuffer order = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        this.buffer = order;
        WebRtcAudioEffects create = WebRtcAudioEffects.create();
        create.setAEC(true);
        create.setNS(true);
        Unit unit = Unit.INSTANCE;
        this.effects = create;
        this.executor = Executors.newSingleThreadExecutor();
        this.recordingTask = new RecordingTask(this);
        if (!order.isDirect()) {
            throw new IllegalStateException("Buffer isn't direct!".toString());
        }
        // State 1 is STATE_INITIALIZED. On any other state the executor, recorder and effects are
        // released before throwing, so no native resources are left open.
        if (!(1 == audioRecord.getState())) {
            int state = audioRecord.getState();
            this.executor.shutdownNow();
            audioRecord.release();
            create.release();
            throw new IllegalStateException(("AudioRecord state is " + state + " (check permissions)").toString());
        }
        // The effects attach to the recorder's audio session, so they can only be enabled once the
        // recorder has initialized.
        create.enable(audioRecord.getAudioSessionId());
    }

    public static final AudioRecord getAudioRecord(AudioRecorder audioRecorder) {
        return audioRecorder.audioRecord;
    }

    public static final ByteBuffer getBuffer(AudioRecorder audioRecorder) {
        return audioRecorder.buffer;
    }

    public final void start() {
        Logger.debug("Starting recording");
        // Recording must start before the task is submitted, because the task's loop runs only
        // while the recording state is RECORDSTATE_RECORDING.
        this.audioRecord.startRecording();
        ExecutorService executorService = this.executor;
        Function0<Unit> function0 = this.recordingTask;
        executorService.submit((Runnable) (function0 != null ? new FunctionRunnable(function0) : function0));
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        Logger.debug("Closing recorder for good");
        // Registers this recorder with LeakCanary, so it reports the object if it is kept alive
        // after closing.
        AppWatcher.INSTANCE.getObjectWatcher().watch(this, "Recorder");
        // shutdownNow stops the executor from taking new tasks and interrupts its thread before
        // the recorder it reads from is released.
        this.executor.shutdownNow();
        this.audioRecord.release();
        this.effects.release();
    }

    public final void stop() {
        // Leaving the recording state ends the RecordingTask loop after its current read. The
        // executor stays alive, so start can submit a new task.
        this.audioRecord.stop();
        Logger.debug("Recording stopped");
    }
}
