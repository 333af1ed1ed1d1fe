package cz.talsator.annie2.testing;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;

/**
 * Starts the real MQTT broker (Moquette) for a test, on a free loopback port. With a user name, only that
 * user and password may connect.
 */
public final class Broker implements Closeable {
    private final Server server = new Server();
    private final int port;

    private Broker(String user, String password) throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", Integer.toString(port));
        properties.setProperty("allow_anonymous", Boolean.toString(user == null));
        server.startServer(new MemoryConfig(properties), Collections.emptyList(), null,
                user == null ? null : (clientId, username, pass) -> user.equals(username)
                        && pass != null && password.equals(new String(pass, StandardCharsets.UTF_8)),
                null);
    }

    /** A broker that any client may use. */
    public static Broker start() throws IOException {
        return new Broker(null, null);
    }

    /** A broker that admits only this user with this password. */
    public static Broker start(String user, String password) throws IOException {
        return new Broker(user, password);
    }

    public int getPort() {
        return port;
    }

    /** The URL for the app's MqttClient: tcp://127.0.0.1:port. */
    public String getUrl() {
        return "tcp://127.0.0.1:" + port;
    }

    @Override
    public void close() {
        server.stopServer();
    }
}
