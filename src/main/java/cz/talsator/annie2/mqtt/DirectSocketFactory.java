/*
 * A SocketFactory that creates plain java.net.Socket objects with no wrapping or extra options.
 * Each overload null-checks its host and local-address arguments and then calls the matching
 * Socket constructor. The forms taking a host connect during construction and report failures as
 * IOException, while the no-argument form returns an unconnected socket.
 */
package cz.talsator.annie2.mqtt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DirectSocketFactory extends SocketFactory {
    /**
     * The constructor is package-private, so only code in the mqtt package can create one.
     */
    DirectSocketFactory() {
    }

    @Override
    public Socket createSocket() {
        // The returned socket is unconnected, so the caller must connect it before use.
        return new Socket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        // Resolves host and connects at once. An unresolvable name or a refused connection
        // propagates as an IOException subtype.
        return new Socket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(localHost, "localHost");
        // Also binds the local end to localHost and localPort. A localPort of 0 lets the system
        // choose a free port.
        return new Socket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        return new Socket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(localAddress, "localAddress");
        return new Socket(address, port, localAddress, localPort);
    }
}
