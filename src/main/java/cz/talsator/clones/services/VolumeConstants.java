/*
 * Returns SubjectVolumeManager's default scale; outside code builds it only through the marker
 * constructor.
 */
package cz.talsator.clones.services;

public final class VolumeConstants {
    public final double getVolumeLevel() {
        return SubjectVolumeManager.getDefaultScale();
    }

    private VolumeConstants() {
    }

    public VolumeConstants(kotlin.n0.d.i_2 marker) {
        this();
    }
}
