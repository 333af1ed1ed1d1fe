// Stand-in for the native, patched WebRTC Android library (org.webrtc), which cannot run on a JVM: the Java audio device module. The microphone is a device: the samples it records are the ones handed
// to pushSamples (by a test or the start), and each module hands them to its samples callback and to the audio sources of its factory. It is the phone's
// one microphone: the phone's other reader of it (AudioRecord, which the start joins to it) hears the same samples.
package org.webrtc.audio;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() { return audioFormat; }
        public int getChannelCount() { return channelCount; }
        public int getSampleRate() { return sampleRate; }
        public byte[] getData() { return data; }
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static class Builder {
        private SamplesReadyCallback samplesReadyCallback;

        Builder(Context context) {
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) {
            this.samplesReadyCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            JavaAudioDeviceModule module = new JavaAudioDeviceModule(samplesReadyCallback);
            modules.add(module);
            return module;
        }
    }

    private static final CopyOnWriteArrayList<JavaAudioDeviceModule> modules = new CopyOnWriteArrayList<>();
    private static volatile SamplesReadyCallback otherReader;
    private final SamplesReadyCallback callback;
    private final CopyOnWriteArrayList<SamplesReadyCallback> transports = new CopyOnWriteArrayList<>();

    private JavaAudioDeviceModule(SamplesReadyCallback callback) {
        this.callback = callback;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** Records 16-bit mono PCM at 48 kHz (native byte order) on every live module. */
    public static void pushSamples(byte[] pcm) {
        AudioSamples samples = new AudioSamples(2, 1, 48000, pcm);
        for (JavaAudioDeviceModule module : modules) {
            if (module.callback != null) module.callback.onWebRtcAudioRecordSamplesReady(samples);
            for (SamplesReadyCallback transport : module.transports) transport.onWebRtcAudioRecordSamplesReady(samples);
        }
        SamplesReadyCallback reader = otherReader;
        if (reader != null) reader.onWebRtcAudioRecordSamplesReady(samples);
    }

    /** Not the library's: the phone's other reader of the microphone, which hears what it records from now on. */
    public static void setOtherReader(SamplesReadyCallback reader) {
        otherReader = reader;
    }

    /** Not the library's: the factory's link from this module to an audio source it makes (the native audio transport). */
    public void addTransport(SamplesReadyCallback transport) {
        transports.add(transport);
    }

    @Override
    public void release() {
        modules.remove(this);
    }
}
