/*
 * Hashes strings with MD5 or SHA-1 and renders the digest as lowercase hex, two characters per
 * byte, which gives 32 characters for MD5 and 40 for SHA-1.
 */
package com.syvirix.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

	private String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		int count = 2;
		for (int i = 0; i < bytes.length; i++) {
			// high nibble first, then the low nibble
			int n = (bytes[i] >>> 4) & 0xf;
			for (int j = 0; j < count; j++) {
				// Values 0-9 are offset from '0', and 10-15 are offset from 'W' (87) so that 10
				// becomes 'a'; for example, byte 0xA3 gives "a3".
				if (n >= 0 && n <= 9)
					sb.append((char) (n + '0'));
				else
					sb.append((char) (n + 'W'));
				n = bytes[i] & 0xf;
			}

		}
		return sb.toString();
	}

	public String md5(final String in) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		try {
			// ISO-8859-1 encodes each char as one byte, so in.length() equals the byte count.
			digest.update(in.getBytes("iso-8859-1"), 0, in.length());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return (toHex(digest.digest()));
	}

	public String sha1(final String inpString) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		digest.update(inpString.getBytes("iso-8859-1"), 0, inpString.length());
		return (toHex(digest.digest()));
	}
}
