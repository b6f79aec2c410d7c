package unnamed;

import java.util.Arrays;
import java.util.Base64;

/**
 * Base64 encoding and decoding of bytes, as text or block by block.
 */
public final class ByteCodec {
	/** option: no line breaks after 76 characters */
	public static final int DONT_BREAK_LINES = 8;

	/** the value of each ASCII character: 0-63 a digit, -1 padding, -5 white space, -9 invalid */
	public static final byte[] decodeTable = new byte[128];

	static {
		Arrays.fill(decodeTable, (byte) -9);
		String digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		for (int i = 0; i < digits.length(); i++) {
			decodeTable[digits.charAt(i)] = (byte) i;
		}
		decodeTable['='] = -1;
		decodeTable[' '] = decodeTable['\t'] = decodeTable['\n'] = decodeTable['\r'] = decodeTable['\f'] = -5;
	}

	private ByteCodec() {
	}

	public static String encode(byte[] source) {
		return encodeWithOptions(source, 0);
	}

	public static String encodeWithOptions(byte[] source, int options) {
		if ((options & DONT_BREAK_LINES) != 0) {
			return Base64.getEncoder().encodeToString(source);
		}
		return Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(source);
	}

	public static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	/** Encodes the first length (1 to 3) bytes of source into the 4 bytes of target. */
	public static byte[] encodeBlock(byte[] target, byte[] source, int length) {
		System.arraycopy(Base64.getEncoder().encode(Arrays.copyOf(source, length)), 0, target, 0, 4);
		return target;
	}

	/** Decodes 4 characters of source into target; returns the number of bytes written. */
	public static int decodeBlock(byte[] source, int sourceOffset, byte[] target, int targetOffset) {
		byte[] decoded = Base64.getDecoder().decode(Arrays.copyOfRange(source, sourceOffset, sourceOffset + 4));
		System.arraycopy(decoded, 0, target, targetOffset, decoded.length);
		return decoded.length;
	}
}
