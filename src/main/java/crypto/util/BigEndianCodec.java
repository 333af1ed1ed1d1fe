/*
 * Converts between an int and four bytes, most significant byte first.
 */
package crypto.util;

/** Reads and writes 32-bit words in big-endian byte order. */
public final class BigEndianCodec {
  private BigEndianCodec() {}

  public static int readInt(byte[] data, int offset) {
    // Each byte is masked with 0xFF to stop sign extension; byte 0x80 would otherwise widen to
    // 0xFFFFFF80 and overwrite the higher bytes.
    return ((data[offset] & 0xFF) << 24)
        | ((data[offset + 1] & 0xFF) << 16)
        | ((data[offset + 2] & 0xFF) << 8)
        | (data[offset + 3] & 0xFF);
  }

  public static void writeInt(byte[] data, int offset, int value) {
    data[offset] = (byte) (value >>> 24);
    data[offset + 1] = (byte) (value >>> 16);
    data[offset + 2] = (byte) (value >>> 8);
    data[offset + 3] = (byte) value;
  }
}
