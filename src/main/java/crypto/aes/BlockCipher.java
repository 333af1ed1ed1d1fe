package crypto.aes;

/** A block cipher that works in place on whole blocks of a byte array. */
public interface BlockCipher {
  void encryptBlocks(byte[] data, int start, int length);

  void decryptBlocks(byte[] data, int start, int length);
}
