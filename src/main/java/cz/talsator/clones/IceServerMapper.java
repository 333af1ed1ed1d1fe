/*
 * Converts a Server into a WebRTC IceServer for a given protocol. It builds the URL from the
 * protocol, hostname and optional port, and adds credentials only when they are present.
 */
package cz.talsator.clones;

import cz.talsator.annie2.rest.annie2.model.Server;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.webrtc.PeerConnection;

final class IceServerMapper extends Lambda<PeerConnection.IceServer> implements Function2<Server, String, PeerConnection.IceServer> {
    public static final IceServerMapper instance = new IceServerMapper();

    IceServerMapper() {
        super(2);
    }

    @Override
    public final PeerConnection.IceServer invoke(Server $this$toIceServer, String protocol) {
        Intrinsics.checkParameterIsNotNull($this$toIceServer, "$this$toIceServer");
        Intrinsics.checkParameterIsNotNull(protocol, "protocol");
        PeerConnection.IceServer.Builder serverBuilder;
        // Without a port the URL is protocol:hostname; with one it is protocol:hostname:port. For
        // example, protocol turn, host h and port 3478 give turn:h:3478.
        if ($this$toIceServer.getPort() == null) {
            serverBuilder = PeerConnection.IceServer.builder(protocol + ":" + $this$toIceServer.getHostname());
        } else {
            serverBuilder = PeerConnection.IceServer.builder(protocol + ":" + $this$toIceServer.getHostname() + ":" + $this$toIceServer.getPort());
        }

        // Username and password are each set only when non-null, using String.valueOf, so a server
        // may carry one without the other.
        if ($this$toIceServer.getUser() != null) {
            serverBuilder.setUsername(String.valueOf($this$toIceServer.getUser()));
        }

        if ($this$toIceServer.getPassword() != null) {
            serverBuilder.setPassword(String.valueOf($this$toIceServer.getPassword()));
        }

        return serverBuilder.createIceServer();
    }
}
