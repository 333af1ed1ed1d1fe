/*
 * Koin definition that assembles an AudioVideoMediaManager from three values the Scope provides:
 * the Android context, the PeerConnectionFactory and the EglBase.
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.webrtc2.AudioVideoMediaManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

final class StreamerDefinition extends Lambda<AudioVideoMediaManager> implements Function2<Scope, DefinitionParameters, AudioVideoMediaManager> {
    public static final StreamerDefinition INSTANCE = new StreamerDefinition();

    StreamerDefinition() {
        super(2);
    }

    /**
     * Each dependency is looked up by class alone, with no qualifier and no parameters; if a
     * binding is missing the lookup fails and no manager is built.
     */
    @Override
    public final AudioVideoMediaManager invoke(Scope $receiver, DefinitionParameters it) {
        return new AudioVideoMediaManager(org.koin.android.ext.koin.ModuleExtKt.androidContext($receiver), (PeerConnectionFactory) $receiver.get(Reflection.getOrCreateKotlinClass(PeerConnectionFactory.class), null, null), (EglBase) $receiver.get(Reflection.getOrCreateKotlinClass(EglBase.class), null, null));
    }
}
