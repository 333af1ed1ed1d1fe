/*
 * Closeable manager whose awaitConnection returns a coroutine Job for the connection with the
 * given UUID.
 */
package cz.talsator.annie2.webrtc;

import java.io.Closeable;
import java.util.UUID;

import kotlinx.coroutines.Job;

public interface ConnectionManager extends Closeable {
    Job awaitConnection(UUID uuid);
}
