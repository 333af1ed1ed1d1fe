/*
 * Koin definition that builds a Capabilities description of the device. It asks a WebRTC encoder
 * factory for its codec names, then walks the camera ids from AudioVideoMediaManager and
 * classifies each camera's facing and torch support through a Camera2Enumerator. Everything comes
 * from objects resolved from the invoking scope plus its Android context, and each call builds a
 * new Capabilities.
 */
package cz.talsator.clones;

import cz.talsator.annie2.webrtc2.AudioVideoMediaManager;
import cz.talsator.annie2.rest.annie2.model.Capabilities;
import cz.talsator.annie2.rest.annie2.model.Capabilities.Camera;
import cz.talsator.annie2.rest.annie2.model.Capabilities.Camera.Orientation;
import cz.talsator.annie2.rest.annie2.model.Capabilities.Camera.Torch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.webrtc.Camera2Enumerator;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCodecInfo;

final class CapabilitiesDefinition extends Lambda<Capabilities> implements Function2<Scope, DefinitionParameters, Capabilities> {
    public static final CapabilitiesDefinition instance = new CapabilitiesDefinition();

    CapabilitiesDefinition() {
        super(2);
    }

    @Override
    public final Capabilities invoke(Scope receiver, DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        receiver.get(Reflection.getOrCreateKotlinClass(PeerConnectionFactory.class), null, null);
        // The encoder factory is built on the EglBase context taken from the scope, with both
        // optional flags enabled (the Intel VP8 encoder and H.264 high profile), so the codec list
        // reflects those settings.
        VideoCodecInfo[] supportedCodecs = (new DefaultVideoEncoderFactory(((EglBase) receiver.get(Reflection.getOrCreateKotlinClass(EglBase.class), null, null)).getEglBaseContext(), true, true)).getSupportedCodecs();
        Intrinsics.checkExpressionValueIsNotNull(supportedCodecs, "DefaultVideoEncoderFacto…        ).supportedCodecs");
        // Names are kept in encoder order, duplicates included, and an empty codec array gives an
        // empty list.
        Collection codecNames = new ArrayList(supportedCodecs.length);
        int codecCount = supportedCodecs.length;

        for (int index = 0; index < codecCount; ++index) {
            VideoCodecInfo codec = supportedCodecs[index];
            codecNames.add(codec.name);
        }

        Collection cameras = (Collection) (new ArrayList());
        Iterable cameraIds = ((AudioVideoMediaManager) receiver.get(Reflection.getOrCreateKotlinClass(AudioVideoMediaManager.class), null, null)).getCameraIds();
        Camera2Enumerator enumerator = new Camera2Enumerator(ModuleExtKt.androidContext(receiver));
        Iterator cameraIterator = cameraIds.iterator();

        while (cameraIterator.hasNext()) {
            String cameraId = (String) cameraIterator.next();
            Orientation orientation;
            // A camera counts as FRONT or BACK only when exactly one of the two facing checks is
            // true; both or neither gives OTHER.
            if (enumerator.isFrontFacing(cameraId) && !enumerator.isBackFacing(cameraId)) {
                orientation = Orientation.FRONT;
            } else if (!enumerator.isFrontFacing(cameraId) && enumerator.isBackFacing(cameraId)) {
                orientation = Orientation.BACK;
            } else {
                orientation = Orientation.OTHER;
            }

            Torch torch;
            // A torch takes priority over facing: a front camera with a torch gets ONOFF, a front
            // camera without one gets LINEAR, and any other camera without a torch gets NONE.
            if (enumerator.hasTorch(cameraId)) {
                torch = Torch.ONOFF;
            } else if (orientation == Orientation.FRONT) {
                torch = Torch.LINEAR;
            } else {
                torch = Torch.NONE;
            }

            cameras.add(new Camera(cameraId, orientation, torch));
        }

        // Cameras keep the order returned by getCameraIds, and the codec names pass through
        // CollectionsKt.L0 before they go into Capabilities.
        return new Capabilities((List) cameras, CollectionsKt.L0(codecNames));
    }
}
