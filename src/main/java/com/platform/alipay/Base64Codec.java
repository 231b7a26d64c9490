/*
 * Encodes bytes to Base64 text and decodes it back, using the A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding. Two lookup tables built in static blocks map characters to 6-bit values and
 * back. encode works in 3-byte groups and pads the last group. decode strips whitespace first,
 * then reads 4-character groups and returns null for malformed input.
 */
package com.platform.alipay;

public final class Base64Codec {
  private static char paddingChar = '=';

  /**
   * Maps an ASCII char to its 6-bit value; every other entry, including '=', is -1.
   */
  private static byte[] decodeTable;

  static {
    decodeTable = new byte[128];
    for (int i = 0; i < 128; i++) {
      decodeTable[i] = -1;
    }
    for (int i = 'Z'; i >= 'A'; i--) {
      decodeTable[i] = (byte) (i - 'A');
    }
    for (int i = 'z'; i >= 'a'; i--) {
      decodeTable[i] = (byte) (i - 'a' + 26);
    }
    for (int i = '9'; i >= '0'; i--) {
      decodeTable[i] = (byte) (i - '0' + 52);
    }
    decodeTable['+'] = 62;
    decodeTable['/'] = 63;
  }

  /**
   * Reverse table mapping each 6-bit value from 0 to 63 to its alphabet character.
   */
  private static char[] encodeTable = new char[64];
  static {
    for (int i = 0; i <= 25; i++) {
      encodeTable[i] = (char) ('A' + i);
    }
    for (int i = 26, j = 0; i <= 51; i++, j++) {
      encodeTable[i] = (char) ('a' + j);
    }
    for (int i = 52, j = 0; i <= 61; i++, j++) {
      encodeTable[i] = (char) ('0' + j);
    }
    encodeTable[62] = '+';
    encodeTable[63] = '/';
  }

  /**
   * Compacts the array in place by moving non-whitespace chars to the front, and returns how many
   * remain. Chars past that count are left stale. A null array gives 0.
   */
  private static int stripWhitespace(char[] array) {
    int i = 0;

    if (array != null) {
      for (char c : array) {
        if (!isWhitespace(c)) {
          array[i++] = c;
        }
      }
    }
    return i;
  }

  private static boolean isWhitespace(char c) {
    return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
  }

  private static boolean isPadding(char c) {
    return (c == paddingChar);
  }

  /**
   * The c < 128 test keeps the table index in range. '=' does not count as a Base64 char here.
   */
  private static boolean isBase64Char(char c) {
    return ((c < 128) && (decodeTable[c] != -1));
  }

  /**
   * Returns null for null input and an empty string for an empty array. Output is four chars per
   * started 3-byte group: 4 bytes is 32 bits, which is one full group plus an 8-bit remainder, so
   * 8 chars ending in two '='.
   */
  public static String encode(byte[] raw) {
    String retValue = null;

    if (raw != null) {
      int bitField;
      int bitWorkLen = raw.length * 8;
      if (bitWorkLen == 0) {
        retValue = "";
      } else {
        int modulus = bitWorkLen % 24;

        int byteWorkLen = bitWorkLen / 24;
        int numEncodedBytes = (modulus != 0) ? (byteWorkLen + 1) * 4 : byteWorkLen * 4;
        char[] base64 = new char[numEncodedBytes];

        for (int i = 0, dataIdx = 0, encodeIdx = 0; i < byteWorkLen; i++) {
          byte b1 = raw[dataIdx++];
          byte b2 = raw[dataIdx++];
          byte b3 = raw[dataIdx++];
          byte b4 = (byte) (b2 & 0x0F);
          byte b5 = (byte) (b1 & 0x03);

          // Shifting a negative byte brings in sign bits, and the XOR clears them so the index
          // stays within 0 to 63. For example, byte -1 >> 2 is -1, and XOR 0xC0 cast to byte gives
          // 63.
          byte temp1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
          byte temp2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
          byte temp3 = (b3 & -128) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xFC);

          bitField = temp1;
          base64[encodeIdx++] = encodeTable[bitField];
          base64[encodeIdx++] = encodeTable[(bitField = (temp2 | (b5 << 4)))];
          base64[encodeIdx++] = encodeTable[(bitField = (temp3 | (b4 << 2)))];
          base64[encodeIdx++] = encodeTable[(bitField = (b3 & 0x3F))];
        }

        // An 8-bit remainder gives two chars and two pads; a 16-bit remainder gives three chars
        // and one pad.
        if (modulus == 8) {
          byte b1 = raw[raw.length - 1];
          byte b2 = (byte) (b1 & 0x03);
          byte temp1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
          bitField = temp1;
          base64[numEncodedBytes - 4] = encodeTable[bitField];
          base64[numEncodedBytes - 3] = encodeTable[(bitField = b2 << 4)];
          base64[numEncodedBytes - 2] = paddingChar;
          base64[numEncodedBytes - 1] = paddingChar;
        } else if (modulus == 16) {
          byte b1 = raw[raw.length - 2];
          byte b2 = raw[raw.length - 1];
          byte b3 = (byte) (b2 & 0x0F);
          byte b4 = (byte) (b1 & 0x03);
          byte temp1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
          byte temp2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
          bitField = temp1;
          base64[numEncodedBytes - 4] = encodeTable[bitField];
          base64[numEncodedBytes - 3] = encodeTable[bitField = (temp2 | (b4 << 4))];
          base64[numEncodedBytes - 2] = encodeTable[bitField = b3 << 2];
          base64[numEncodedBytes - 1] = paddingChar;
        }

        retValue = new String(base64);
      }
    }

    return retValue;
  }

  /**
   * Returns null for null input, for a stripped length not divisible by four, for any character
   * outside the alphabet, or for padding with leftover non-zero bits. An empty or all-whitespace
   * string gives an empty array.
   */
  public static byte[] decode(String s) {
    byte[] retValue = null;

    if (s != null) {
      char[] ca = s.toCharArray();
      int len = stripWhitespace(ca);

      if (len % 4 != 0) {
        return null;
      }
      if (len == 0) {
        return new byte[0];
      }
      int numberQuadruple = (len / 4);
      byte[] decodedData = new byte[(numberQuadruple) * 3];
      char dc1, dc2, dc3, dc4;
      byte d1, d2, d3, d4;

      int i = 0, encodedIndex = 0, dataIndex = 0;
      // Every group but the last must be four alphabet chars, so padding can appear only in the
      // last group.
      for (i = 0; i < numberQuadruple - 1; i++) {
        dc1 = ca[encodedIndex++];
        if (!isBase64Char(dc1))
          return null;
        dc2 = ca[encodedIndex++];
        if (!isBase64Char(dc2))
          return null;
        dc3 = ca[encodedIndex++];
        if (!isBase64Char(dc3))
          return null;
        dc4 = ca[encodedIndex++];
        if (!isBase64Char(dc4))
          return null;

        d1 = decodeTable[dc1];
        d2 = decodeTable[dc2];
        d3 = decodeTable[dc3];
        d4 = decodeTable[dc4];

        decodedData[dataIndex++] = (byte) ((d1 << 2) | (d2 >> 4));
        decodedData[dataIndex++] = (byte) ((0x0F & d2) << 4 | ((d3 >> 2) & 0x0F));
        decodedData[dataIndex++] = (byte) (d3 << 6 | d4);
      }

      dc1 = ca[encodedIndex++];
      if (!isBase64Char(dc1))
        return null;
      dc2 = ca[encodedIndex++];
      if (!isBase64Char(dc2))
        return null;

      d1 = decodeTable[dc1];
      d2 = decodeTable[dc2];

      dc3 = ca[encodedIndex++];
      dc4 = ca[encodedIndex++];
      // The last group sets the output size: no padding adds three bytes, '==' adds one, and a
      // single trailing '=' adds two. So 8 chars ending in '==' give 4 bytes.
      if (isBase64Char(dc3) && isBase64Char(dc4)) {
        d3 = decodeTable[dc3];
        d4 = decodeTable[dc4];

        decodedData[dataIndex++] = (byte) ((d1 << 2) | (d2 >> 4));
        decodedData[dataIndex++] = (byte) ((0x0F & d2) << 4 | ((d3 >> 2) & 0x0F));
        decodedData[dataIndex++] = (byte) (d3 << 6 | d4);
        retValue = decodedData;
      } else if (isPadding(dc3) && isPadding(dc4)) {
        // The bits under the padding must be zero, so non-canonical encodings are rejected.
        if ((d2 & 0x0F) != 0) {
          return null;
        }
        // i is now numberQuadruple - 1, so dataIndex equals i * 3, the first slot after the full
        // groups.
        byte[] tmp = new byte[i * 3 + 1];
        System.arraycopy(decodedData, 0, tmp, 0, i * 3);
        tmp[dataIndex] = (byte) ((d1 << 2) | (d2 >> 4));
        retValue = tmp;
      } else if (!isPadding(dc3) && isPadding(dc4)) {
        d3 = decodeTable[dc3];
        if ((d3 & 0x03) != 0) {
          return null;
        }
        byte[] finalbuf = new byte[i * 3 + 2];
        System.arraycopy(decodedData, 0, finalbuf, 0, i * 3);
        finalbuf[dataIndex++] = (byte) ((d1 << 2) | (d2 >> 4));
        finalbuf[dataIndex] = (byte) ((0x0F & d2) << 4 | ((d3 >> 2) & 0x0F));
        retValue = finalbuf;
      } else {
        return null;
      }
    }

    return retValue;
  }
}
