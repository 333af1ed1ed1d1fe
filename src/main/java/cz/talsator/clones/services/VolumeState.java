/*
 * Immutable pair of an audio level and the threshold it is judged against. Equality, hashing and
 * text all use both bytes.
 */
package cz.talsator.clones.services;

public final class VolumeState {
    private final byte threshold;
    private final byte volume;

    /**
     * Order is volume then threshold, e.g. new VolumeState(-25, -40) holds volume -25 and
     * threshold -40.
     */
    public VolumeState(byte b, byte b2) {
        this.volume = b;
        this.threshold = b2;
    }

    public final byte getVolume() {
        return this.volume;
    }

    public final byte getThreshold() {
        return this.threshold;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        // Equal only when both the volume and the threshold bytes match.
        if (this != obj) {
            if (obj instanceof VolumeState) {
                VolumeState other = (VolumeState) obj;
                if (this.volume == other.volume && this.threshold == other.threshold) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as volume*31 + threshold, e.g. volume 2 and threshold 3 give 65.
        return (Byte.hashCode(this.volume) * 31) + Byte.hashCode(this.threshold);
    }

    @Override
    public final String toString() {
        // Yields text such as VolumeState(volume=-25, threshold=-40).
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VolumeState(volume=");
        byte b = this.volume;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(b);
        stringBuilder2.append("");
        stringBuilder.append(stringBuilder2.toString());
        stringBuilder.append(", threshold=");
        byte b2 = this.threshold;
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(b2);
        stringBuilder3.append("");
        stringBuilder.append(stringBuilder3.toString());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
