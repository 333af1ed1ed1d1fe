/*
 * Type over WebRTC's DataChannel.Observer that adds no methods of its own.
 */
package cz.talsator.annie2.messaging.util;

import org.webrtc.DataChannel;

public interface DataChannelObserver extends DataChannel.Observer {
}
