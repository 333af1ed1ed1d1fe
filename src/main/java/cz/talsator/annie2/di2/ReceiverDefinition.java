/*
 * Koin definition that returns a new AudioRecorder, built with no arguments, on each call; it
 * reads neither the Scope nor the parameters, so the recorder gets no injected dependencies.
 */
package cz.talsator.annie2.di2;

import cz.talsator.annie2.webrtc2.AudioRecorder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ReceiverDefinition extends Lambda<AudioRecorder> implements Function2<Scope, DefinitionParameters, AudioRecorder> {
    public static final ReceiverDefinition INSTANCE = new ReceiverDefinition();

    ReceiverDefinition() {
        super(2);
    }

    @Override
    public final AudioRecorder invoke(Scope $receiver, DefinitionParameters it) {
        return new AudioRecorder();
    }
}
