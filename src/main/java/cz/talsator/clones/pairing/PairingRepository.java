/*
 * Contract for requesting a pairing code for two UUIDs, delivering the outcome or a ResultMarker
 * through a continuation.
 */
package cz.talsator.clones.pairing;

import cz.talsator.annie2.rest.result.ResultMarker;
import cz.talsator.annie2.rest.annie2.model.PairingCode;

import java.util.UUID;

import kotlin.k0.g_2;

public interface PairingRepository {
    java.lang.Object requestPairingCode(UUID uuid, UUID uuid2, g_2<? super e.a.g_2<? extends ResultMarker, PairingCode>> continuation);
}
