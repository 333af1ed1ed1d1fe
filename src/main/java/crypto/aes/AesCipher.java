/*
 * Implements the AES block cipher for 128-bit keys, working on 16-byte blocks in place through the
 * BlockCipher interface. expandKey turns a 16-byte key into 44 encryption round-key words and a
 * matching set of 44 decryption words. It must run before any block is processed, because both
 * block methods read only those per-instance arrays. Each block gets an initial key XOR, then nine
 * table-driven rounds unrolled into straight-line code, then a final round that uses only the
 * S-box. The S-boxes, round constants and eight round tables are static: the static initializer
 * builds them once from GF(2^8) exp/log tables, and later code only reads them, so all instances
 * share them.
 */
package crypto.aes;

import crypto.util.BigEndianCodec;

/**
 * Holds one key schedule per instance; calling expandKey again replaces it, and later blocks use
 * the new key.
 */
public class AesCipher implements BlockCipher {

  /**
   * Encryption round keys as 32-bit words: words 0-3 are the raw key, and words 4r to 4r+3 are
   * round r, for r from 1 to 10.
   */
  private final int[] encKeys = new int[44];
  /**
   * Laid out so decryptBlock can walk indices 0 to 43 upward; the loop in expandKey writes every
   * one of the 44 words.
   */
  private final int[] decKeys = new int[44];

  /**
   * Key-schedule round constants, each kept in the top byte so it XORs into the first byte of a
   * word: 1, 2, 4, ..., 128, 27, 54.
   */
  private static final int[] rcon = new int[10];
  /**
   * AES S-box indexed by byte value, with results in 0-255; used by key expansion, the final
   * encryption round and invMixWord.
   */
  private static final int[] sbox = new int[256];
  /**
   * Each entry packs the S-box output already multiplied by the MixColumns column 2, 1, 1, 3 from
   * the top byte down, so one lookup does SubBytes and MixColumns for one byte; tables 1 to 3 hold
   * the same words rotated right by 8, 16 and 24 bits.
   */
  private static final int[] encTable0 = new int[256];
  private static final int[] encTable1 = new int[256];
  private static final int[] encTable2 = new int[256];
  private static final int[] encTable3 = new int[256];
  /**
   * Inverse S-box; invSbox[sbox[b]] equals b for every byte b.
   */
  private static final int[] invSbox = new int[256];
  /**
   * Same layout for decryption: the inverse S-box output times 14, 9, 13, 11 from the top byte
   * down, with decTable1 to decTable3 as its rotations.
   */
  private static final int[] decTable0 = new int[256];
  private static final int[] decTable1 = new int[256];
  private static final int[] decTable2 = new int[256];
  private static final int[] decTable3 = new int[256];

  /**
   * Encrypts in place, one 16-byte block per step from start; each step covers bytes pos to
   * pos+15, so the range is taken as whole blocks, and a length of 0 runs no step.
   */
  @Override
  public void encryptBlocks(byte[] data, int start, int length) {
    for (int pos = start; pos < start + length; pos += 16) {
      encryptBlock(data, data, pos);
    }
  }

  /**
   * Decrypts in place under the same block rules as encryptBlocks, using the decryption schedule.
   */
  @Override
  public void decryptBlocks(byte[] ciphertext, int start, int len) {
    for (int pos = start; pos < start + len; pos += 16) {
      decryptBlock(ciphertext, ciphertext, pos);
    }
  }

  /** Expands a 128-bit key into the encryption and decryption round keys. */
  public void expandKey(byte[] key) {

    // Packs key bytes 0-15 big-endian into words 0-3, so key must hold at least 16 bytes; bytes
    // past the sixteenth are never read.
    int ret = 0;
    for (int i = 0; i < 4; ++i, ret += 4) {
      encKeys[i] = decKeys[i] =
          ((key[ret] & 0xFF) << 24)
              | ((key[ret + 1] & 0xFF) << 16)
              | ((key[ret + 2] & 0xFF) << 8)
              | (key[ret + 3] & 0xFF);
    }
    // Each pass derives one round's four words from the four before it, with v stepping by 4; ten
    // passes fill words 4 to 43.
    for (int i = 0, v = 0; i < 10; v += 4, ++i) {
      // The shifts put the S-box of byte 2 in the top byte and the S-box of the top byte in the
      // low byte, which does RotWord and SubWord in one step before rcon[i] is mixed in.
      encKeys[4 + v] =
          encKeys[v]
              ^ rcon[i]
              ^ (sbox[(encKeys[3 + v] >> 16) & 0xFF] << 24)
              ^ (sbox[(encKeys[3 + v] >> 8) & 0xFF] << 16)
              ^ (sbox[encKeys[3 + v] & 0xFF] << 8)
              ^ sbox[(encKeys[3 + v] >> 24) & 0xFF];
      // The other three words chain off the word just computed, so these lines must run in this
      // order.
      encKeys[5 + v] = encKeys[4 + v] ^ encKeys[1 + v];
      encKeys[6 + v] = encKeys[5 + v] ^ encKeys[2 + v];
      encKeys[7 + v] = encKeys[6 + v] ^ encKeys[3 + v];
    }
    // Decryption keys: encryption round keys in reverse order, inner rounds passed through InvMixColumns
    for (int k = 0, l = 40; k < 4; ++k, ++l) {
      // Slot 0 takes the last encryption round (words 40-43) and slot 40 takes the first (words
      // 0-3); these two stay unmixed because the first and last decryption steps are plain key
      // XORs.
      decKeys[k] = encKeys[l];
      // Inner rounds go through invMixWord because decryptBlock's tables apply InvMixColumns
      // before the key XOR; mixing the key as well keeps the result equal to XOR followed by
      // InvMixColumns. For k = 0, slot 4 takes word 36, the first word of round 9.
      decKeys[k + 4] = invMixWord(encKeys[l - 4]);
      decKeys[k + 8] = invMixWord(encKeys[l - 8]);
      decKeys[k + 12] = invMixWord(encKeys[l - 12]);
      decKeys[k + 16] = invMixWord(encKeys[l - 16]);
      decKeys[k + 20] = invMixWord(encKeys[l - 20]);
      decKeys[k + 24] = invMixWord(encKeys[l - 24]);
      decKeys[k + 28] = invMixWord(encKeys[l - 28]);
      decKeys[k + 32] = invMixWord(encKeys[l - 32]);
      decKeys[k + 36] = invMixWord(encKeys[l - 36]);
      decKeys[k + 40] = encKeys[k];
    }
  }

  /**
   * Equivalent inverse cipher: reads 16 bytes from ciphertext at start and writes 16 bytes to dest
   * at the same offset; the arrays may be the same because all four input words are read before
   * any write.
   */
  private void decryptBlock(byte[] ciphertext, byte[] dest, int start) {
    // Initial XOR with decKeys 0-3, which hold the last encryption round key.
    int s0 = BigEndianCodec.readInt(ciphertext, start) ^ decKeys[0];
    int s1 = BigEndianCodec.readInt(ciphertext, start + 4) ^ decKeys[1];
    int s2 = BigEndianCodec.readInt(ciphertext, start + 8) ^ decKeys[2];
    int s3 = BigEndianCodec.readInt(ciphertext, start + 12) ^ decKeys[3];
    // For output word i, each inner round takes the top byte of word i, byte 2 of word i-1, byte 1
    // of word i-2 and the low byte of word i-3 (indices mod 4). That pattern is InvShiftRows, and
    // the tables supply InvSubBytes and InvMixColumns.
    int t0 =
        decTable0[(s0 >> 24) & 0xFF]
            ^ decTable1[(s3 >> 16) & 0xFF]
            ^ decTable2[(s2 >> 8) & 0xFF]
            ^ decTable3[s1 & 0xFF]
            ^ decKeys[4];
    int t1 =
        decTable0[(s1 >> 24) & 0xFF]
            ^ decTable1[(s0 >> 16) & 0xFF]
            ^ decTable2[(s3 >> 8) & 0xFF]
            ^ decTable3[s2 & 0xFF]
            ^ decKeys[5];
    int t2 =
        decTable0[(s2 >> 24) & 0xFF]
            ^ decTable1[(s1 >> 16) & 0xFF]
            ^ decTable2[(s0 >> 8) & 0xFF]
            ^ decTable3[s3 & 0xFF]
            ^ decKeys[6];
    int t3 =
        decTable0[(s3 >> 24) & 0xFF]
            ^ decTable1[(s2 >> 16) & 0xFF]
            ^ decTable2[(s1 >> 8) & 0xFF]
            ^ decTable3[s0 & 0xFF]
            ^ decKeys[7];
    // The same pattern repeats on each group of four words, nine rounds in all up to t32-t35,
    // consuming decKeys 4-39 four words per round.
    int t4 =
        decTable0[(t0 >> 24) & 0xFF]
            ^ decTable1[(t3 >> 16) & 0xFF]
            ^ decTable2[(t2 >> 8) & 0xFF]
            ^ decTable3[t1 & 0xFF]
            ^ decKeys[8];
    int t5 =
        decTable0[(t1 >> 24) & 0xFF]
            ^ decTable1[(t0 >> 16) & 0xFF]
            ^ decTable2[(t3 >> 8) & 0xFF]
            ^ decTable3[t2 & 0xFF]
            ^ decKeys[9];
    int t6 =
        decTable0[(t2 >> 24) & 0xFF]
            ^ decTable1[(t1 >> 16) & 0xFF]
            ^ decTable2[(t0 >> 8) & 0xFF]
            ^ decTable3[t3 & 0xFF]
            ^ decKeys[10];
    int t7 =
        decTable0[(t3 >> 24) & 0xFF]
            ^ decTable1[(t2 >> 16) & 0xFF]
            ^ decTable2[(t1 >> 8) & 0xFF]
            ^ decTable3[t0 & 0xFF]
            ^ decKeys[11];
    int t8 =
        decTable0[(t4 >> 24) & 0xFF]
            ^ decTable1[(t7 >> 16) & 0xFF]
            ^ decTable2[(t6 >> 8) & 0xFF]
            ^ decTable3[t5 & 0xFF]
            ^ decKeys[12];
    int t9 =
        decTable0[(t5 >> 24) & 0xFF]
            ^ decTable1[(t4 >> 16) & 0xFF]
            ^ decTable2[(t7 >> 8) & 0xFF]
            ^ decTable3[t6 & 0xFF]
            ^ decKeys[13];
    int t10 =
        decTable0[(t6 >> 24) & 0xFF]
            ^ decTable1[(t5 >> 16) & 0xFF]
            ^ decTable2[(t4 >> 8) & 0xFF]
            ^ decTable3[t7 & 0xFF]
            ^ decKeys[14];
    int t11 =
        decTable0[(t7 >> 24) & 0xFF]
            ^ decTable1[(t6 >> 16) & 0xFF]
            ^ decTable2[(t5 >> 8) & 0xFF]
            ^ decTable3[t4 & 0xFF]
            ^ decKeys[15];
    int t12 =
        decTable0[(t8 >> 24) & 0xFF]
            ^ decTable1[(t11 >> 16) & 0xFF]
            ^ decTable2[(t10 >> 8) & 0xFF]
            ^ decTable3[t9 & 0xFF]
            ^ decKeys[16];
    int t13 =
        decTable0[(t9 >> 24) & 0xFF]
            ^ decTable1[(t8 >> 16) & 0xFF]
            ^ decTable2[(t11 >> 8) & 0xFF]
            ^ decTable3[t10 & 0xFF]
            ^ decKeys[17];
    int t14 =
        decTable0[(t10 >> 24) & 0xFF]
            ^ decTable1[(t9 >> 16) & 0xFF]
            ^ decTable2[(t8 >> 8) & 0xFF]
            ^ decTable3[t11 & 0xFF]
            ^ decKeys[18];
    int t15 =
        decTable0[(t11 >> 24) & 0xFF]
            ^ decTable1[(t10 >> 16) & 0xFF]
            ^ decTable2[(t9 >> 8) & 0xFF]
            ^ decTable3[t8 & 0xFF]
            ^ decKeys[19];
    int t16 =
        decTable0[(t12 >> 24) & 0xFF]
            ^ decTable1[(t15 >> 16) & 0xFF]
            ^ decTable2[(t14 >> 8) & 0xFF]
            ^ decTable3[t13 & 0xFF]
            ^ decKeys[20];
    int t17 =
        decTable0[(t13 >> 24) & 0xFF]
            ^ decTable1[(t12 >> 16) & 0xFF]
            ^ decTable2[(t15 >> 8) & 0xFF]
            ^ decTable3[t14 & 0xFF]
            ^ decKeys[21];
    int t18 =
        decTable0[(t14 >> 24) & 0xFF]
            ^ decTable1[(t13 >> 16) & 0xFF]
            ^ decTable2[(t12 >> 8) & 0xFF]
            ^ decTable3[t15 & 0xFF]
            ^ decKeys[22];
    int t19 =
        decTable0[(t15 >> 24) & 0xFF]
            ^ decTable1[(t14 >> 16) & 0xFF]
            ^ decTable2[(t13 >> 8) & 0xFF]
            ^ decTable3[t12 & 0xFF]
            ^ decKeys[23];
    int t20 =
        decTable0[(t16 >> 24) & 0xFF]
            ^ decTable1[(t19 >> 16) & 0xFF]
            ^ decTable2[(t18 >> 8) & 0xFF]
            ^ decTable3[t17 & 0xFF]
            ^ decKeys[24];
    int t21 =
        decTable0[(t17 >> 24) & 0xFF]
            ^ decTable1[(t16 >> 16) & 0xFF]
            ^ decTable2[(t19 >> 8) & 0xFF]
            ^ decTable3[t18 & 0xFF]
            ^ decKeys[25];
    int t22 =
        decTable0[(t18 >> 24) & 0xFF]
            ^ decTable1[(t17 >> 16) & 0xFF]
            ^ decTable2[(t16 >> 8) & 0xFF]
            ^ decTable3[t19 & 0xFF]
            ^ decKeys[26];
    int t23 =
        decTable0[(t19 >> 24) & 0xFF]
            ^ decTable1[(t18 >> 16) & 0xFF]
            ^ decTable2[(t17 >> 8) & 0xFF]
            ^ decTable3[t16 & 0xFF]
            ^ decKeys[27];
    int t24 =
        decTable0[(t20 >> 24) & 0xFF]
            ^ decTable1[(t23 >> 16) & 0xFF]
            ^ decTable2[(t22 >> 8) & 0xFF]
            ^ decTable3[t21 & 0xFF]
            ^ decKeys[28];
    int t25 =
        decTable0[(t21 >> 24) & 0xFF]
            ^ decTable1[(t20 >> 16) & 0xFF]
            ^ decTable2[(t23 >> 8) & 0xFF]
            ^ decTable3[t22 & 0xFF]
            ^ decKeys[29];
    int t26 =
        decTable0[(t22 >> 24) & 0xFF]
            ^ decTable1[(t21 >> 16) & 0xFF]
            ^ decTable2[(t20 >> 8) & 0xFF]
            ^ decTable3[t23 & 0xFF]
            ^ decKeys[30];
    int t27 =
        decTable0[(t23 >> 24) & 0xFF]
            ^ decTable1[(t22 >> 16) & 0xFF]
            ^ decTable2[(t21 >> 8) & 0xFF]
            ^ decTable3[t20 & 0xFF]
            ^ decKeys[31];
    int t28 =
        decTable0[(t24 >> 24) & 0xFF]
            ^ decTable1[(t27 >> 16) & 0xFF]
            ^ decTable2[(t26 >> 8) & 0xFF]
            ^ decTable3[t25 & 0xFF]
            ^ decKeys[32];
    int t29 =
        decTable0[(t25 >> 24) & 0xFF]
            ^ decTable1[(t24 >> 16) & 0xFF]
            ^ decTable2[(t27 >> 8) & 0xFF]
            ^ decTable3[t26 & 0xFF]
            ^ decKeys[33];
    int t30 =
        decTable0[(t26 >> 24) & 0xFF]
            ^ decTable1[(t25 >> 16) & 0xFF]
            ^ decTable2[(t24 >> 8) & 0xFF]
            ^ decTable3[t27 & 0xFF]
            ^ decKeys[34];
    int t31 =
        decTable0[(t27 >> 24) & 0xFF]
            ^ decTable1[(t26 >> 16) & 0xFF]
            ^ decTable2[(t25 >> 8) & 0xFF]
            ^ decTable3[t24 & 0xFF]
            ^ decKeys[35];
    int t32 =
        decTable0[(t28 >> 24) & 0xFF]
            ^ decTable1[(t31 >> 16) & 0xFF]
            ^ decTable2[(t30 >> 8) & 0xFF]
            ^ decTable3[t29 & 0xFF]
            ^ decKeys[36];
    int t33 =
        decTable0[(t29 >> 24) & 0xFF]
            ^ decTable1[(t28 >> 16) & 0xFF]
            ^ decTable2[(t31 >> 8) & 0xFF]
            ^ decTable3[t30 & 0xFF]
            ^ decKeys[37];
    int t34 =
        decTable0[(t30 >> 24) & 0xFF]
            ^ decTable1[(t29 >> 16) & 0xFF]
            ^ decTable2[(t28 >> 8) & 0xFF]
            ^ decTable3[t31 & 0xFF]
            ^ decKeys[38];
    int t35 =
        decTable0[(t31 >> 24) & 0xFF]
            ^ decTable1[(t30 >> 16) & 0xFF]
            ^ decTable2[(t29 >> 8) & 0xFF]
            ^ decTable3[t28 & 0xFF]
            ^ decKeys[39];
    // Final round: invSbox alone with the same byte selection and no InvMixColumns, which matches
    // the unmixed key in decKeys 40-43.
    int n0 =
        (invSbox[(t32 >> 24) & 0xFF] << 24)
            | (invSbox[(t35 >> 16) & 0xFF] << 16)
            | (invSbox[(t34 >> 8) & 0xFF] << 8)
            | invSbox[t33 & 0xFF];
    int n1 =
        (invSbox[(t33 >> 24) & 0xFF] << 24)
            | (invSbox[(t32 >> 16) & 0xFF] << 16)
            | (invSbox[(t35 >> 8) & 0xFF] << 8)
            | invSbox[t34 & 0xFF];
    int n2 =
        (invSbox[(t34 >> 24) & 0xFF] << 24)
            | (invSbox[(t33 >> 16) & 0xFF] << 16)
            | (invSbox[(t32 >> 8) & 0xFF] << 8)
            | invSbox[t35 & 0xFF];
    int n3 =
        (invSbox[(t35 >> 24) & 0xFF] << 24)
            | (invSbox[(t34 >> 16) & 0xFF] << 16)
            | (invSbox[(t33 >> 8) & 0xFF] << 8)
            | invSbox[t32 & 0xFF];
    // The four words are written back at offsets 0, 4, 8 and 12 after the last key XOR.
    BigEndianCodec.writeInt(dest, start, n0 ^ decKeys[40]);
    BigEndianCodec.writeInt(dest, start + 4, n1 ^ decKeys[41]);
    BigEndianCodec.writeInt(dest, start + 8, n2 ^ decKeys[42]);
    BigEndianCodec.writeInt(dest, start + 12, n3 ^ decKeys[43]);
  }

  /**
   * Encrypts one block in the same straight-line style; all input is read before any write, so
   * plaintext and dest may be the same array.
   */
  private void encryptBlock(byte[] plaintext, byte[] dest, int start) {
    int s0 = BigEndianCodec.readInt(plaintext, start) ^ encKeys[0];
    int s1 = BigEndianCodec.readInt(plaintext, start + 4) ^ encKeys[1];
    int s2 = BigEndianCodec.readInt(plaintext, start + 8) ^ encKeys[2];
    int s3 = BigEndianCodec.readInt(plaintext, start + 12) ^ encKeys[3];
    // For output word i, forward rounds take the top byte of word i, byte 2 of word i+1, byte 1 of
    // word i+2 and the low byte of word i+3 (indices mod 4), which is ShiftRows. The tables add
    // SubBytes and MixColumns, and the nine rounds consume encKeys 4-39.
    int t0 =
        encTable0[(s0 >> 24) & 0xFF]
            ^ encTable1[(s1 >> 16) & 0xFF]
            ^ encTable2[(s2 >> 8) & 0xFF]
            ^ encTable3[s3 & 0xFF]
            ^ encKeys[4];
    int t1 =
        encTable0[(s1 >> 24) & 0xFF]
            ^ encTable1[(s2 >> 16) & 0xFF]
            ^ encTable2[(s3 >> 8) & 0xFF]
            ^ encTable3[s0 & 0xFF]
            ^ encKeys[5];
    int t2 =
        encTable0[(s2 >> 24) & 0xFF]
            ^ encTable1[(s3 >> 16) & 0xFF]
            ^ encTable2[(s0 >> 8) & 0xFF]
            ^ encTable3[s1 & 0xFF]
            ^ encKeys[6];
    int t3 =
        encTable0[(s3 >> 24) & 0xFF]
            ^ encTable1[(s0 >> 16) & 0xFF]
            ^ encTable2[(s1 >> 8) & 0xFF]
            ^ encTable3[s2 & 0xFF]
            ^ encKeys[7];
    int t4 =
        encTable0[(t0 >> 24) & 0xFF]
            ^ encTable1[(t1 >> 16) & 0xFF]
            ^ encTable2[(t2 >> 8) & 0xFF]
            ^ encTable3[t3 & 0xFF]
            ^ encKeys[8];
    int t5 =
        encTable0[(t1 >> 24) & 0xFF]
            ^ encTable1[(t2 >> 16) & 0xFF]
            ^ encTable2[(t3 >> 8) & 0xFF]
            ^ encTable3[t0 & 0xFF]
            ^ encKeys[9];
    int t6 =
        encTable0[(t2 >> 24) & 0xFF]
            ^ encTable1[(t3 >> 16) & 0xFF]
            ^ encTable2[(t0 >> 8) & 0xFF]
            ^ encTable3[t1 & 0xFF]
            ^ encKeys[10];
    int t7 =
        encTable0[(t3 >> 24) & 0xFF]
            ^ encTable1[(t0 >> 16) & 0xFF]
            ^ encTable2[(t1 >> 8) & 0xFF]
            ^ encTable3[t2 & 0xFF]
            ^ encKeys[11];
    int t8 =
        encTable0[(t4 >> 24) & 0xFF]
            ^ encTable1[(t5 >> 16) & 0xFF]
            ^ encTable2[(t6 >> 8) & 0xFF]
            ^ encTable3[t7 & 0xFF]
            ^ encKeys[12];
    int t9 =
        encTable0[(t5 >> 24) & 0xFF]
            ^ encTable1[(t6 >> 16) & 0xFF]
            ^ encTable2[(t7 >> 8) & 0xFF]
            ^ encTable3[t4 & 0xFF]
            ^ encKeys[13];
    int t10 =
        encTable0[(t6 >> 24) & 0xFF]
            ^ encTable1[(t7 >> 16) & 0xFF]
            ^ encTable2[(t4 >> 8) & 0xFF]
            ^ encTable3[t5 & 0xFF]
            ^ encKeys[14];
    int t11 =
        encTable0[(t7 >> 24) & 0xFF]
            ^ encTable1[(t4 >> 16) & 0xFF]
            ^ encTable2[(t5 >> 8) & 0xFF]
            ^ encTable3[t6 & 0xFF]
            ^ encKeys[15];
    int t12 =
        encTable0[(t8 >> 24) & 0xFF]
            ^ encTable1[(t9 >> 16) & 0xFF]
            ^ encTable2[(t10 >> 8) & 0xFF]
            ^ encTable3[t11 & 0xFF]
            ^ encKeys[16];
    int t13 =
        encTable0[(t9 >> 24) & 0xFF]
            ^ encTable1[(t10 >> 16) & 0xFF]
            ^ encTable2[(t11 >> 8) & 0xFF]
            ^ encTable3[t8 & 0xFF]
            ^ encKeys[17];
    int t14 =
        encTable0[(t10 >> 24) & 0xFF]
            ^ encTable1[(t11 >> 16) & 0xFF]
            ^ encTable2[(t8 >> 8) & 0xFF]
            ^ encTable3[t9 & 0xFF]
            ^ encKeys[18];
    int t15 =
        encTable0[(t11 >> 24) & 0xFF]
            ^ encTable1[(t8 >> 16) & 0xFF]
            ^ encTable2[(t9 >> 8) & 0xFF]
            ^ encTable3[t10 & 0xFF]
            ^ encKeys[19];
    int t16 =
        encTable0[(t12 >> 24) & 0xFF]
            ^ encTable1[(t13 >> 16) & 0xFF]
            ^ encTable2[(t14 >> 8) & 0xFF]
            ^ encTable3[t15 & 0xFF]
            ^ encKeys[20];
    int t17 =
        encTable0[(t13 >> 24) & 0xFF]
            ^ encTable1[(t14 >> 16) & 0xFF]
            ^ encTable2[(t15 >> 8) & 0xFF]
            ^ encTable3[t12 & 0xFF]
            ^ encKeys[21];
    int t18 =
        encTable0[(t14 >> 24) & 0xFF]
            ^ encTable1[(t15 >> 16) & 0xFF]
            ^ encTable2[(t12 >> 8) & 0xFF]
            ^ encTable3[t13 & 0xFF]
            ^ encKeys[22];
    int t19 =
        encTable0[(t15 >> 24) & 0xFF]
            ^ encTable1[(t12 >> 16) & 0xFF]
            ^ encTable2[(t13 >> 8) & 0xFF]
            ^ encTable3[t14 & 0xFF]
            ^ encKeys[23];
    int t20 =
        encTable0[(t16 >> 24) & 0xFF]
            ^ encTable1[(t17 >> 16) & 0xFF]
            ^ encTable2[(t18 >> 8) & 0xFF]
            ^ encTable3[t19 & 0xFF]
            ^ encKeys[24];
    int t21 =
        encTable0[(t17 >> 24) & 0xFF]
            ^ encTable1[(t18 >> 16) & 0xFF]
            ^ encTable2[(t19 >> 8) & 0xFF]
            ^ encTable3[t16 & 0xFF]
            ^ encKeys[25];
    int t22 =
        encTable0[(t18 >> 24) & 0xFF]
            ^ encTable1[(t19 >> 16) & 0xFF]
            ^ encTable2[(t16 >> 8) & 0xFF]
            ^ encTable3[t17 & 0xFF]
            ^ encKeys[26];
    int t23 =
        encTable0[(t19 >> 24) & 0xFF]
            ^ encTable1[(t16 >> 16) & 0xFF]
            ^ encTable2[(t17 >> 8) & 0xFF]
            ^ encTable3[t18 & 0xFF]
            ^ encKeys[27];
    int t24 =
        encTable0[(t20 >> 24) & 0xFF]
            ^ encTable1[(t21 >> 16) & 0xFF]
            ^ encTable2[(t22 >> 8) & 0xFF]
            ^ encTable3[t23 & 0xFF]
            ^ encKeys[28];
    int t25 =
        encTable0[(t21 >> 24) & 0xFF]
            ^ encTable1[(t22 >> 16) & 0xFF]
            ^ encTable2[(t23 >> 8) & 0xFF]
            ^ encTable3[t20 & 0xFF]
            ^ encKeys[29];
    int t26 =
        encTable0[(t22 >> 24) & 0xFF]
            ^ encTable1[(t23 >> 16) & 0xFF]
            ^ encTable2[(t20 >> 8) & 0xFF]
            ^ encTable3[t21 & 0xFF]
            ^ encKeys[30];
    int t27 =
        encTable0[(t23 >> 24) & 0xFF]
            ^ encTable1[(t20 >> 16) & 0xFF]
            ^ encTable2[(t21 >> 8) & 0xFF]
            ^ encTable3[t22 & 0xFF]
            ^ encKeys[31];
    int t28 =
        encTable0[(t24 >> 24) & 0xFF]
            ^ encTable1[(t25 >> 16) & 0xFF]
            ^ encTable2[(t26 >> 8) & 0xFF]
            ^ encTable3[t27 & 0xFF]
            ^ encKeys[32];
    int t29 =
        encTable0[(t25 >> 24) & 0xFF]
            ^ encTable1[(t26 >> 16) & 0xFF]
            ^ encTable2[(t27 >> 8) & 0xFF]
            ^ encTable3[t24 & 0xFF]
            ^ encKeys[33];
    int t30 =
        encTable0[(t26 >> 24) & 0xFF]
            ^ encTable1[(t27 >> 16) & 0xFF]
            ^ encTable2[(t24 >> 8) & 0xFF]
            ^ encTable3[t25 & 0xFF]
            ^ encKeys[34];
    int t31 =
        encTable0[(t27 >> 24) & 0xFF]
            ^ encTable1[(t24 >> 16) & 0xFF]
            ^ encTable2[(t25 >> 8) & 0xFF]
            ^ encTable3[t26 & 0xFF]
            ^ encKeys[35];
    int t32 =
        encTable0[(t28 >> 24) & 0xFF]
            ^ encTable1[(t29 >> 16) & 0xFF]
            ^ encTable2[(t30 >> 8) & 0xFF]
            ^ encTable3[t31 & 0xFF]
            ^ encKeys[36];
    int t33 =
        encTable0[(t29 >> 24) & 0xFF]
            ^ encTable1[(t30 >> 16) & 0xFF]
            ^ encTable2[(t31 >> 8) & 0xFF]
            ^ encTable3[t28 & 0xFF]
            ^ encKeys[37];
    int t34 =
        encTable0[(t30 >> 24) & 0xFF]
            ^ encTable1[(t31 >> 16) & 0xFF]
            ^ encTable2[(t28 >> 8) & 0xFF]
            ^ encTable3[t29 & 0xFF]
            ^ encKeys[38];
    int t35 =
        encTable0[(t31 >> 24) & 0xFF]
            ^ encTable1[(t28 >> 16) & 0xFF]
            ^ encTable2[(t29 >> 8) & 0xFF]
            ^ encTable3[t30 & 0xFF]
            ^ encKeys[39];
    // Last round: the S-box only, with the same ShiftRows selection and no MixColumns, then XOR
    // with encKeys 40-43 below.
    int n0 =
        (sbox[(t32 >> 24) & 0xFF] << 24)
            | (sbox[(t33 >> 16) & 0xFF] << 16)
            | (sbox[(t34 >> 8) & 0xFF] << 8)
            | sbox[t35 & 0xFF];
    int n1 =
        (sbox[(t33 >> 24) & 0xFF] << 24)
            | (sbox[(t34 >> 16) & 0xFF] << 16)
            | (sbox[(t35 >> 8) & 0xFF] << 8)
            | sbox[t32 & 0xFF];
    int n2 =
        (sbox[(t34 >> 24) & 0xFF] << 24)
            | (sbox[(t35 >> 16) & 0xFF] << 16)
            | (sbox[(t32 >> 8) & 0xFF] << 8)
            | sbox[t33 & 0xFF];
    int n3 =
        (sbox[(t35 >> 24) & 0xFF] << 24)
            | (sbox[(t32 >> 16) & 0xFF] << 16)
            | (sbox[(t33 >> 8) & 0xFF] << 8)
            | sbox[t34 & 0xFF];
    BigEndianCodec.writeInt(dest, start, n0 ^ encKeys[40]);
    BigEndianCodec.writeInt(dest, start + 4, n1 ^ encKeys[41]);
    BigEndianCodec.writeInt(dest, start + 8, n2 ^ encKeys[42]);
    BigEndianCodec.writeInt(dest, start + 12, n3 ^ encKeys[43]);
  }

  /**
   * Applies InvMixColumns to one word. decTable entries are built from invSbox, so passing each
   * byte through sbox first cancels that step and leaves the byte times the column 14, 9, 13, 11.
   * The four rotated results are then combined by XOR.
   */
  private static int invMixWord(int w) {
    int v =
        decTable0[sbox[(w >> 24) & 0xFF]]
            ^ decTable1[sbox[(w >> 16) & 0xFF]]
            ^ decTable2[sbox[(w >> 8) & 0xFF]];
    return v ^ decTable3[sbox[w & 0xFF]];
  }

  /**
   * Rotates right by one byte: 0xAABBCCDD becomes 0xDDAABBCC, and >>> stops the sign bit from
   * spreading into the top byte.
   */
  private static int rotateWord(int word) {
    return (word << 24) | (word >>> 8);
  }

  /**
   * Multiplies a byte by 2 in the AES field: shift left, and if bit 7 was set, XOR with 27 to
   * reduce; the mask keeps the result in 0-255. For example, xtime(128) = (256 ^ 27) & 255 = 27.
   */
  private static int xtime(int n) {
    return (n << 1 ^ (((n & 128) != 0) ? 27 : 0)) & 255;
  }

  // Builds the round constants, S-boxes and round lookup tables
  static {
    // exp[e] holds 3 to the power e in the field, and log is its inverse, so multiplication and
    // inversion become index arithmetic.
    int[] exp = new int[256];
    int[] log = new int[256];
    int n2 = 1;
    for (int e = 0; e < 256; ++e) {
      exp[e] = n2;
      log[n2] = e;
      // n2 ^ xtime(n2) is n2 times 3, so exp runs 1, 3, 5, 15 and so on. At e = 255 the power
      // returns to 1, so log[1] ends as 255, which is still right modulo 255; log[0] is never set.
      n2 ^= xtime(n2);
    }
    // Round constants are successive doublings from 1; after 128 the reduction gives 27 and then
    // 54.
    int n3 = 1;
    for (int i2 = 0; i2 < 10; ++i2) {
      rcon[i2] = n3 << 24;
      n3 = xtime(n3);
    }
    // Zero has no multiplicative inverse, so its entry is set directly to 99, and the loop below
    // starts at 1.
    sbox[0] = 99;
    invSbox[99] = 0;
    for (int m = 1; m < 256; ++m) {
      // exp[255 - log[m]] is the inverse of m because the exponents add to 255; for m = 1, log[1]
      // = 255 gives exp[0] = 1.
      int n4 = exp[255 - log[m]];
      // n5 to n8 are the inverse rotated left by 1, 2, 3 and 4 bits within a byte.
      int n5 = ((n4 << 1) | (n4 >> 7)) & 255;
      int n6 = ((n5 << 1) | (n5 >> 7)) & 255;
      int n7 = ((n6 << 1) | (n6 >> 7)) & 255;
      int n8 = ((n7 << 1) | (n7 >> 7)) & 255;
      // Affine step: XOR of the inverse, its four rotations and 99. For m = 1: 1 ^ 2 ^ 4 ^ 8 ^ 16
      // = 31, and 31 ^ 99 = 124.
      int n9 = n4 ^ n5 ^ n6 ^ n7 ^ n8 ^ 99;
      sbox[m] = n9 & 255;
      // Filling invSbox in the same pass keeps the two boxes exact inverses of each other.
      invSbox[n9] = m & 255;
    }
    // Must run after both boxes are complete, since every entry reads sbox and invSbox.
    for (int j2 = 0; j2 < 256; ++j2) {
      int n10 = sbox[j2];
      int n11 = xtime(n10);
      // n11 is 2s, so n11 ^ n10 puts 3s in the low byte and s in byte 1; adding s in byte 2 and 2s
      // on top gives the column 2, 1, 1, 3.
      int n12 = n11 ^ n10 ^ (n10 << 8);
      encTable0[j2] = n12 ^ (n10 << 16) ^ (n11 << 24);
      // Each later table is the one before it rotated right by one byte, so each byte position
      // finds the same products in a shifted lane.
      encTable1[j2] = rotateWord(encTable0[j2]);
      encTable2[j2] = rotateWord(encTable1[j2]);
      encTable3[j2] = rotateWord(encTable2[j2]);
      int n13 = invSbox[j2];
      // The decryption factors 9, 11, 13 and 14 go through gfMul: 11 in the low byte, 13 in byte 1
      // and 9 in byte 2, with 14 added on top below.
      int n14 =
          gfMul(exp, log, 11, n13)
              ^ (gfMul(exp, log, 13, n13) << 8)
              ^ (gfMul(exp, log, 9, n13) << 16);
      decTable0[j2] = n14 ^ (gfMul(exp, log, 14, n13) << 24);
      decTable1[j2] = rotateWord(decTable0[j2]);
      decTable2[j2] = rotateWord(decTable1[j2]);
      decTable3[j2] = rotateWord(decTable2[j2]);
    }
  }

  /**
   * Field product through the log tables: exponents add modulo 255, and a zero operand returns 0
   * because log[0] has no meaning. For example, 3 times 3: log[3] = 1, so the result is exp[2] =
   * 5.
   */
  private static int gfMul(int[] exp, int[] log, int a, int b) {
    return (a == 0 || b == 0) ? 0 : exp[(log[a] + log[b]) % 255];
  }
}
