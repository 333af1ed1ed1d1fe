package cz.talsator.annie2.testing;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import backend.BackendServer;

import cz.talsator.annie2.storage.ResourceIds;
import cz.talsator.nancybabymonitor.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

/**
 * Starts the backend stand-in (stubs/backend/BackendServer) for a test: on a free loopback port, speaking
 * TLS with a new self-signed certificate for "localhost" that this JVM's default trust store then trusts (with those before it),
 * and with the app's own API key (R.string.api_key).
 */
public final class Backend implements Closeable {
    private final BackendServer server;
    private final String baseUrl;

    private Backend(BackendServer server) {
        this.server = server;
        this.baseUrl = "https://localhost:" + server.getPort() + "/";
    }

    public static Backend start(Context context) throws IOException, GeneralSecurityException {
        BackendServer server = BackendServer.startSelfSigned(0, context.getString(R.string.api_key));
        trust(server.getCertificate());
        return new Backend(server);
    }

    /** The in-memory server, for setting token lifetimes or reading what it received. */
    public BackendServer getServer() {
        return server;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The base context with the REST base URL resource (ResourceIds.resourceId) and the connection check's
     * address (R.string.connection_check_url) pointing at this server; hand it to Koin as the androidContext.
     */
    public Context context(Context base) {
        Resources resources = base.getResources();
        Resources pointed = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == ResourceIds.resourceId || id == R.string.connection_check_url ? baseUrl : super.getString(id);
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return pointed;
            }
        };
    }

    @Override
    public void close() {
        server.stop();
    }

    // The client builds its trust manager from the JVM's default trust store. It keeps the certificates of the
    // servers started before, which may still be in use (HostedApp's stays up for the rest of the JVM).
    private static void trust(X509Certificate certificate) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        String previous = System.getProperty("javax.net.ssl.trustStore");
        if (previous != null && "backend".equals(System.getProperty("javax.net.ssl.trustStorePassword"))) {
            try (InputStream in = new FileInputStream(previous)) {
                store.load(in, "backend".toCharArray());
            }
        } else {
            store.load(null, null);
        }
        store.setCertificateEntry("backend" + store.size(), certificate);
        File file = File.createTempFile("backend-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
