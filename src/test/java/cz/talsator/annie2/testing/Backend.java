package cz.talsator.annie2.testing;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import backend.BackendServer;

import cz.talsator.annie2.storage.ResourceIds;
import cz.talsator.nancybabymonitor.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
     * The base context with the REST base URL resource (ResourceIds.resourceId) pointing at this server;
     * hand it to Koin as the androidContext.
     */
    public Context context(Context base) {
        Resources resources = base.getResources();
        Resources pointed = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == ResourceIds.resourceId ? baseUrl : super.getString(id);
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

    /** Every backend started in this JVM, which stays trusted: the program's start (HostedApp) keeps its own for good. */
    private static KeyStore store;

    // The client builds its trust manager from the JVM's default trust store.
    private static synchronized void trust(X509Certificate certificate) throws IOException, GeneralSecurityException {
        if (store == null) {
            store = KeyStore.getInstance("PKCS12");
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
