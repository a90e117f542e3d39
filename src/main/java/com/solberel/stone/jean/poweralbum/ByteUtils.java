package com.solberel.stone.jean.poweralbum;

/**
 * A long as 8 bytes, most significant first, and back.
 */
class ByteUtils {

	static byte[] toBytes(long value) {
		byte[] bytes = new byte[8];

		for (int i = 7; i >= 0; i--) {
			bytes[i] = (byte) value;
			value >>>= 8;
		}

		return bytes;
	}

	static long toLong(byte[] bytes) {
		long value = 0;

		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (bytes[i] & 0xFF);
		}

		return value;
	}
}
