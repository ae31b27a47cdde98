/*
 * Standard Base64 encoder and decoder. The encoder turns each 3 bytes into 4 characters from
 * charTab, pads the last group with "=", and adds CRLF after every 15 groups. The decoder reads
 * groups of 4 characters, skips whitespace between groups and writes up to 3 bytes per group to a
 * stream.
 */
package inc.gb.cp20.repmobile2_3.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {
	/**
	 * Index is the 6-bit value: 0 to 25 upper case, 26 to 51 lower case, 52 to 61 digits, 62 '+',
	 * 63 '/'.
	 */
	final static char[] charTab = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static String encode(byte[] input){
		return encode(input, 0, input.length, null).toString();
	}

	static int decode(char c) {
		if (c >= 'A' && c <= 'Z')
			return c - 'A';
		if (c >= 'a' && c <= 'z')
			return c - 'a' + 26;
		if (c >= '0' && c <= '9')
			return c - '0' + 26 + 26;
		if (c == '+')
			return 62;
		if (c == '/')
			return 63;
		// Padding counts as zero bits; the stream decoder below stops before writing the bytes
		// that padding stands for.
		if (c == '=')
			return 0;
		throw new RuntimeException("unexpected code: " + c);
	}

	public static byte[] decode(String s) {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decode(s, bos);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		return decodedBytes;
	}

	public static void decode(String s, OutputStream os) throws IOException {
		int i = 0;
		int len = s.length();
		while (true) {
			// Whitespace is skipped only between groups; each group of four must be contiguous.
			while (i < len && s.charAt(i) <= ' ')
				i++;
			if (i == len)
				break;
			// Packs four 6-bit values into one 24-bit int, which is then split into up to three
			// bytes.
			int tri = (decode(s.charAt(i)) << 18)
					+ (decode(s.charAt(i + 1)) << 12)
					+ (decode(s.charAt(i + 2)) << 6)
					+ (decode(s.charAt(i + 3)));
			os.write((tri >> 16) & 255);
			// '=' in the third place means one real byte; '=' in the fourth place means two.
			if (s.charAt(i + 2) == '=')
				break;
			os.write((tri >> 8) & 255);
			if (s.charAt(i + 3) == '=')
				break;
			os.write(tri & 255);
			i += 4;
		}
	}

	public static StringBuffer encode(byte[] input, int offset, int len, StringBuffer buf) {
		if (buf == null) {
			// Capacity of 1.5 times the input size covers the 4/3 expansion plus line breaks.
			buf = new StringBuffer(input.length * 3 / 2);
		}
		// Last index where a full 3-byte group can start; for offset 0 and len 5, end is 2, so one
		// group is encoded and i becomes 3.
		int end = offset + len - 3;
		int i = offset;
		int n = 0;
		while (i <= end) {
			int d = ((((int) input[i]) & 0x0ff) << 16)
					| ((((int) input[i + 1]) & 0x0ff) << 8)
					| (((int) input[i + 2]) & 0x0ff);

            buf.append(charTab[(d >> 18) & 63]);
            buf.append(charTab[(d >> 12) & 63]);
			buf.append(charTab[(d >> 6) & 63]);
			buf.append(charTab[d & 63]);

			i += 3;

			// line break after every 15 groups of four characters
			if (n++ >= 14) {
				n = 0;
				buf.append("\r\n");
			}
		}

		// Two bytes left, as in the len-5 case where i is 3: they give 18 bits, written as three
		// characters and one "=".
		if (i == offset + len - 2) {
			int d = ((((int) input[i]) & 0x0ff) << 16)
					| ((((int) input[i + 1]) & 255) << 8);

            buf.append(charTab[(d >> 18) & 63]);
            buf.append(charTab[(d >> 12) & 63]);
			buf.append(charTab[(d >> 6) & 63]);
			buf.append("=");
		} else if (i == offset + len - 1) {
			int d = (((int) input[i]) & 255) << 16;

            buf.append(charTab[(d >> 18) & 63]);
			buf.append(charTab[(d >> 12) & 63]);
			buf.append("==");
		}

		return buf;
	}

}
