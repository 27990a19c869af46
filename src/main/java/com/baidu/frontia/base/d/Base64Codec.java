/*
 * Converts between bytes and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet with
 * '=' padding. encode turns each whole 3-byte group into 4 symbols, writes a newline after every
 * 76 symbols, and then pads the 1- or 2-byte tail. decode strips trailing whitespace and padding,
 * maps each symbol back to 6 bits, emits 3 bytes per 4 symbols, and finishes the last partial
 * group using the padding count.
 */
package com.baidu.frontia.base.d;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {
    /**
     * Index i holds the symbol for the 6-bit value i, so 0 is 'A', 26 is 'a', 52 is '0', 62 is '+'
     * and 63 is '/'.
     */
    private static final byte[] ALPHABET = new byte[]{
            (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F',
            (byte)'G', (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L',
            (byte)'M', (byte)'N', (byte)'O', (byte)'P', (byte)'Q', (byte)'R',
            (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X',
            (byte)'Y', (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d',
            (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i', (byte)'j',
            (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
            (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v',
            (byte)'w', (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1',
            (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
            (byte)'8', (byte)'9', (byte)'+', (byte)'/'
    };

    public static String encode(byte[] data, String charsetName)
            throws UnsupportedEncodingException {
        int encodedLen = data.length * 4 / 3;
        // Capacity covers the symbols, one newline per 76 of them and a few spare slots. For 5
        // input bytes, encodedLen is 6 and len is 9, enough for the 8 symbols produced.
        int len = encodedLen + encodedLen / 76 + 3;
        byte[] buffer = new byte[len];
        int index = 0;
        int line = 0;
        // Only whole 3-byte groups go through this loop; the 1 or 2 bytes left over are handled by
        // the switch below.
        for (int i = 0, size = data.length - (data.length % 3); i < size; i += 3) {
            buffer[index++] = ALPHABET[(data[i] & 0xff) >> 2];
            buffer[index++] = ALPHABET[((data[i] & 0x03) << 4) | ((data[i + 1] & 0xff) >> 4)];
            buffer[index++] = ALPHABET[((data[i + 1] & 0x0f) << 2) | ((data[i + 2] & 0xff) >> 6)];
            buffer[index++] = ALPHABET[(data[i + 2]) & 0x3f];
            // Since line equals the number of newlines already written, index - line counts
            // symbols only, so a newline follows every 76th symbol, which is after every 19
            // groups.
            if (((index - line) % 76) == 0 && index != 0) {
                buffer[index++] = (byte)'\n';
                ++line;
            }
        }
        // A 1-byte tail yields 2 symbols plus "==", and a 2-byte tail yields 3 symbols plus "=",
        // so every tail adds 4 characters.
        switch (data.length % 3) {
            case 1:
                buffer[index++] = ALPHABET[(data[data.length - 1] & 0xff) >> 2];
                buffer[index++] = ALPHABET[((data[data.length - 1] & 0x03) << 4)];
                buffer[index++] = (byte)'=';
                buffer[index++] = (byte)'=';
                break;
            case 2:
                buffer[index++] = ALPHABET[(data[data.length - 2] & 0xff) >> 2];
                buffer[index++] = ALPHABET[((data[data.length - 2] & 0x03) << 4) | ((data[data.length - 1] & 0xff) >> 4)];
                buffer[index++] = ALPHABET[(data[data.length - 1] & 0x0f) << 2];
                buffer[index++] = (byte)'=';
                break;
            default:
                break;
        }
        return new String(buffer, 0, index, charsetName);
    }

    public static byte[] decode(byte[] data) {
        return decode(data, data.length);
    }

    public static byte[] decode(byte[] data, int size) {
        // Output is sized for full 4-symbol groups only, so input shorter than 4 bytes returns an
        // empty array at once.
        byte[] buffer = new byte[size / 4 * 3];
        if (buffer.length == 0) {
            return new byte[]{};
        }

        // skip trailing whitespace and count '=' padding
        int padding = 0;
        // Walks back from the end, dropping CR, LF, space and tab and counting each '=', and stops
        // at the first other byte. For "QQ==\n" it ends with size 2 and padding 2.
        while (size > 0) {
            byte last = data[size - 1];
            if (last != 0x0a && last != 0x0d && last != 0x20 && last != '\t') {
                if (last != (byte)'=') {
                    break;
                }
                padding++;
            }
            size--;
        }

        int index = 0;
        int value = 0, count = 0, num;
        for (int i = 0; i < size; i++) {
            num = data[i];
            if (num == 0x0d || num == 0x0a || num == 0x20 || num == '\t') {
                continue;
            }

            // Maps A–Z to 0–25, a–z to 26–51, 0–9 to 52–61, '+' to 62 and '/' to 63. Any other
            // non-whitespace byte makes the whole call return null.
            if (num >= 'A' && num <= 'Z') {
                num -= 65;
            } else if (num >= 'a' && num <= 'z') {
                num -= 71;
            } else if (num >= '0' && num <= '9') {
                num += 4;
            } else if (num == 0x2b) {
                num = 0x3e;
            } else if (num == 0x2f) {
                num = 0x3f;
            } else {
                return null;
            }

            // Each symbol shifts in 6 bits, and after the fourth symbol of a group the low 24 bits
            // hold 3 complete bytes; bits left over from earlier groups sit above the 24-bit masks
            // used below.
            value = (value << 6) | (byte)num;
            if (count % 4 == 3) {
                buffer[index++] = (byte)((value & 0x00ff0000) >> 16);
                buffer[index++] = (byte)((value & 0x0000ff00) >> 8);
                buffer[index++] = (byte)(value & 0x000000ff);
            }

            ++count;
        }

        // The leftover symbols are shifted as if the padded ones were zero. For "QQ==", value is
        // 1040 (0x410), which shifted by 12 becomes 0x410000 and gives the single byte 0x41; one
        // '=' yields two bytes instead.
        if (padding > 0) {
            value = value << (6 * padding);
            buffer[index++] = (byte)((value & 0x00ff0000) >> 16);
            if (padding == 1) {
                buffer[index++] = (byte)((value & 0x0000ff00) >> 8);
            }
        }

        // Trims the buffer to the bytes actually written, because padding and skipped whitespace
        // leave it shorter than the estimate.
        byte[] retBuffer = new byte[index];
        System.arraycopy(buffer, 0, retBuffer, 0, index);
        return retBuffer;
    }
}
