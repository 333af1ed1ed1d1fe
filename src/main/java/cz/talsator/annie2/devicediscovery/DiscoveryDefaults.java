/*
 * Singleton holding discovery defaults; the ping interval is computed once when the class loads,
 * and its getter returns it unchanged.
 */
package cz.talsator.annie2.devicediscovery;

public final class DiscoveryDefaults {
    static final DiscoveryDefaults INSTANCE = new DiscoveryDefaults();
    private static final double pingIntervalSeconds = kotlin.v0.f_2.g(5);

    private DiscoveryDefaults() {
    }

    public final double getPingIntervalSeconds() {
        return pingIntervalSeconds;
    }
}
