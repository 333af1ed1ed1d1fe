/*
 * Measures microphone level from captured 16-bit PCM data. Buffers arrive from WebRTC's audio
 * device module through the samples-ready callback, or through direct calls to enqueueBuffer. Both
 * paths offer them to an actor channel whose block is a VolumeCallbackActor. computePowerDb turns
 * a buffer of samples into decibels. Two replaceable listeners typed to take a byte level are held
 * alongside, and all state is static and shared by the single instance.
 */
package cz.talsator.annie2.webrtc2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.ActorKt;
import kotlinx.coroutines.channels.SendChannel;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioLevelMeter implements JavaAudioDeviceModule.SamplesReadyCallback {
    public static final AudioLevelMeter INSTANCE = new AudioLevelMeter();
    private static final long period = 1000L; // milliseconds
    private static final List<Double> history = new ArrayList<>();
    /**
     * Both listeners start as do-nothing instances, so a listener exists before any setter is
     * called.
     */
    private static Function1<? super Byte, Unit> primaryLevelListener = NoOpPrimaryLevelListener.INSTANCE;
    private static Function1<? super Byte, Unit> secondaryLevelListener = NoOpSecondaryLevelListener.INSTANCE;
    /**
     * Capacity -1 is Channel.CONFLATED: a new offer replaces a buffer not yet consumed instead of
     * queueing it or blocking the audio thread.
     */
    private static final SendChannel<ByteBuffer> volumeChannel = ActorKt.actor(GlobalScope.INSTANCE, new CoroutineName("volumeActor"), -1, CoroutineStart.DEFAULT, null, (kotlin.jvm.functions.Function2) new VolumeCallbackActor());

    private AudioLevelMeter() {
    }

    public static final long getPeriod(AudioLevelMeter audioLevelMeter) {
        return period;
    }

    public static final List getHistory(AudioLevelMeter audioLevelMeter) {
        return history;
    }

    public final Function1<Byte, Unit> getPrimaryLevelListener() {
        return (Function1<Byte, Unit>) primaryLevelListener;
    }

    public final Function1<Byte, Unit> getSecondaryLevelListener() {
        return (Function1<Byte, Unit>) secondaryLevelListener;
    }

    // Mean absolute amplitude relative to 16-bit full scale, in decibels
    public final double computePowerDb(ShortBuffer shortBuffer) {
        double d2 = 20;
        // Iterates over the capacity rather than the remaining elements, reading by absolute
        // index, so the buffer position is ignored.
        Iterator it = RangesKt.until(0, shortBuffer.capacity()).iterator();
        double d3 = 0.0d;
        while (it.hasNext()) {
            d3 += Math.abs((double) shortBuffer.get(((IntIterator) it).nextInt()));
        }
        // Example: every sample at ±3277 gives a mean of about a tenth of 32767, so about -20 dB.
        // Full-scale samples give 0 dB, all-zero samples give negative infinity, and a
        // zero-capacity buffer gives NaN.
        return d2 * Math.log10(d3 / shortBuffer.capacity() / 32767);
    }

    public final boolean enqueueBuffer(ByteBuffer byteBuffer) {
        // On the conflated channel this returns true while the channel is open, replacing any
        // buffer not yet consumed.
        return volumeChannel.offer(byteBuffer);
    }

    public final void setPrimaryLevelListener(Function1<? super Byte, Unit> function1) {
        primaryLevelListener = function1;
    }

    public final void setSecondaryLevelListener(Function1<? super Byte, Unit> function1) {
        secondaryLevelListener = function1;
    }

    @Override // org.webrtc.audio.JavaAudioDeviceModule.SamplesReadyCallback
    public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
        // wrap shares the sample array without copying it. Native byte order lets the bytes be
        // read as 16-bit samples in the platform's layout.
        ByteBuffer order = ByteBuffer.wrap(audioSamples.getData()).order(ByteOrder.nativeOrder());
        enqueueBuffer(order);
    }
}
