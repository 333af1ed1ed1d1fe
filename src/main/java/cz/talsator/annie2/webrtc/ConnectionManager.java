package cz.talsator.annie2.webrtc;

import java.io.Closeable;
import java.util.UUID;

import kotlinx.coroutines.s2;

/**
 * Being Closeable, an implementation can be released through try-with-resources.
 */
public interface ConnectionManager extends Closeable {
    s2 awaitConnection(UUID uuid);
}
