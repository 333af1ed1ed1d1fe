/*
 * Immutable name/value pair with value equality: two Headers are equal when both fields match, and
 * hashCode combines the same two fields, so equal Headers hash alike.
 */
package cz.talsator.annie2.rest.oauth;

import kotlin.jvm.internal.Intrinsics;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so Header(null, null) equals any other
     * Header(null, null).
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Header) {
                Header header = (Header) obj;
                if (Intrinsics.areEqual(this.name, header.name) && Intrinsics.areEqual(this.value, header.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes 31 * hash(name) + hash(value), using 0 for a null field; for example a Header with
     * both fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        String str = this.name;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        return "Header(name=" + this.name + ", value=" + this.value + ")";
    }
}
