/*
 * Koin definition that builds the WebRTC PeerConnectionFactory from values resolved in the same
 * Scope: the Android context, and the EglBase whose context backs both video codec factories.
 * Recorded audio samples are handed to AudioLevelMeter through the audio device module's
 * samples-ready callback.
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.webrtc2.AudioLevelMeter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

final class PeerConnectionFactoryDefinition extends Lambda<PeerConnectionFactory> implements Function2<Scope, DefinitionParameters, PeerConnectionFactory> {
    public static final PeerConnectionFactoryDefinition INSTANCE = new PeerConnectionFactoryDefinition();

    PeerConnectionFactoryDefinition() {
        super(2);
    }

    /**
     * PeerConnectionFactory.initialize has to run before builder(), so it comes first, with
     * options built from the Android context. EglBase is looked up twice, once per codec factory,
     * and the encoder's two true flags enable Intel VP8 and H.264 high profile.
     */
    @Override
    public final PeerConnectionFactory invoke(Scope $receiver, DefinitionParameters it) {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(org.koin.android.ext.koin.ModuleExtKt.androidContext($receiver)).createInitializationOptions());
        return PeerConnectionFactory.builder().setVideoDecoderFactory(new DefaultVideoDecoderFactory(((EglBase) $receiver.get(Reflection.getOrCreateKotlinClass(EglBase.class), null, null)).getEglBaseContext())).setVideoEncoderFactory(new DefaultVideoEncoderFactory(((EglBase) $receiver.get(Reflection.getOrCreateKotlinClass(EglBase.class), null, null)).getEglBaseContext(), true, true)).setAudioDeviceModule(JavaAudioDeviceModule.builder(org.koin.android.ext.koin.ModuleExtKt.androidContext($receiver)).setSamplesReadyCallback(AudioLevelMeter.INSTANCE).createAudioDeviceModule()).createPeerConnectionFactory();
    }
}
