/*
 * Encodes bytes as standard Base64 text: each 3-byte group becomes a 24-bit number split into four
 * 6-bit indices into ALPHABET, a trailing 1 or 2 bytes is padded with '=', and a space follows
 * every 15 full groups (60 characters).
 */
package trousers.zhangzhuan.api;

/**
 * Base64 编码，每输出 15 组字符后插入一个空格。
 */
public final class Base64Encoder
{
    public static String encode(byte[] binaryData)
    {
        int lineCount = 14;
        int binaryDataLength = binaryData.length;
        StringBuffer encodedDataBuffer = new StringBuffer(binaryDataLength * 3 / 2);
        int i = 0;
        int lineRemainder = 0;
        // Runs while at least 3 bytes remain. lineRemainder counts groups since the last space,
        // and resetting it to -1 lets the loop increment bring it back to 0, so exactly 45 input
        // bytes give 60 characters and then a space.
        for (; i <= binaryDataLength - 3; lineRemainder++, i += 3)
        {
            // The & 0xFF masks stop negative bytes from sign-extending into the upper bits.
            int data = ((binaryData[i] & 0xFF) << 16) | ((binaryData[(i + 1)] & 0xFF) << 8) | (binaryData[(i + 2)] & 0xFF);
            encodedDataBuffer.append(ALPHABET[((data >> 18) & 0x3F)]);
            encodedDataBuffer.append(ALPHABET[((data >> 12) & 0x3F)]);
            encodedDataBuffer.append(ALPHABET[((data >> 6) & 0x3F)]);
            encodedDataBuffer.append(ALPHABET[(data & 0x3F)]);
            if (lineRemainder >= lineCount)
            {
                encodedDataBuffer.append(" ");
                lineRemainder = -1;
            }
        }
        // Two leftover bytes give three characters plus "=", so "Ma" becomes "TWE=". One leftover
        // byte gives two characters plus "==", so "M" becomes "TQ==". Empty input matches neither
        // branch and returns "".
        if (i == binaryDataLength - 2)
        {
            int data = ((binaryData[i] & 0xFF) << 16) | ((binaryData[(i + 1)] & 0xFF) << 8);
            encodedDataBuffer.append(ALPHABET[((data >> 18) & 0x3F)]);
            encodedDataBuffer.append(ALPHABET[((data >> 12) & 0x3F)]);
            encodedDataBuffer.append(ALPHABET[((data >> 6) & 0x3F)]);
            encodedDataBuffer.append("=");
        }
        else if (i == binaryDataLength - 1)
        {
            int data = (binaryData[i] & 0xFF) << 16;
            encodedDataBuffer.append(ALPHABET[((data >> 18) & 0x3F)]);
            encodedDataBuffer.append(ALPHABET[((data >> 12) & 0x3F)]);
            encodedDataBuffer.append("==");
        }
        return encodedDataBuffer.toString();
    }
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
}
