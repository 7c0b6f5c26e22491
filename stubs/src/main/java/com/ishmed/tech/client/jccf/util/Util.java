/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: hex coding of byte data.
 */
package com.ishmed.tech.client.jccf.util;

public class Util {

	private static final String DIGITS = "0123456789ABCDEF";

	/** Two hex digits a byte, upper case. */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			sb.append(DIGITS.charAt((x >> 4) & 0xF)).append(DIGITS.charAt(x & 0xF));
		}
		return sb.toString();
	}

	/** The bytes of a string of hex digit pairs, either case. */
	public static byte[] fromHexString(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
