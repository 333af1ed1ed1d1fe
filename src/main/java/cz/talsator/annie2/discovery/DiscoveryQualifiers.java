/*
 * Singleton holding the named qualifiers "Device Discovery" and "App Version" and the discovery
 * module. The module is built once, when the class is initialized, from DiscoveryScopeSetup. That
 * setup uses DiscoveryDefinitionRegistrar, which reads getDeviceDiscoveryQualifier back from this
 * class.
 */
package cz.talsator.annie2.discovery;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

public final class DiscoveryQualifiers {
    public static final DiscoveryQualifiers instance = new DiscoveryQualifiers();
    private static final StringQualifier discoveryQualifier = n.e.c.n.b.b("Device Discovery");
    private static final StringQualifier appVersionQualifier = n.e.c.n.b.b("App Version");
    private static final Module discoveryModule;

    private DiscoveryQualifiers() {

    }

    public final StringQualifier getAppVersionQualifier() {
        return appVersionQualifier;
    }

    public final StringQualifier getDeviceDiscoveryQualifier() {
        return discoveryQualifier;
    }

    public final Module getDiscoveryModule() {
        return discoveryModule;
    }

    static {
        // Runs after the qualifier fields are set, so a registrar invoked during module building
        // already sees a non-null discoveryQualifier; moving this block above them would break
        // that.
        discoveryModule = n.e.d.b.b(false, false, DiscoveryScopeSetup.instance, 3, null);
    }
}
