/*
 * Computes MD5 digests of files, strings and byte arrays as lowercase hex through one static
 * MessageDigest created when the class loads. Each digest() call also resets it, so each following
 * call starts from an empty state.
 */
package com.cn.melvitix.core.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	protected static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', 
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	protected static MessageDigest digest = null;

	static {
		try {
			
			digest = MessageDigest.getInstance("MD5");
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	public static String md5OfFile(File file) throws IOException {
		
		FileInputStream fileInputStream = new FileInputStream(file);
		// The whole file is mapped read-only and fed to the digest in a single update.
		MappedByteBuffer mappedByteBuffer = fileInputStream.getChannel()
				.map(FileChannel.MapMode.READ_ONLY, 0, file.length());

		digest.update(mappedByteBuffer);
		fileInputStream.close();

		return toHex(digest.digest());
	}

	public static String md5OfString(String source) {
		// Uses the platform default charset, so non-ASCII text can hash differently on devices
		// with other defaults.
		return md5OfBytes(source.getBytes());
	}

	public static String md5OfBytes(byte[] bytes) {
		
		digest.update(bytes);
		return toHex(digest.digest());
	}

	private static String toHex(byte[] bytes) {
		return toHexRange(bytes, 0, bytes.length);
	}

	private static String toHexRange(byte[] bytes, int offset, int length) {
		
		StringBuffer sb = new StringBuffer(length << 1);
		
		for (int i = offset, n = offset + length; i < n; i++) {
			appendHexByte(bytes[i], sb);
		}
		
		return sb.toString();
	}

	private static void appendHexByte(byte b, StringBuffer sb) {

		// Masking before the shift keeps a negative byte from sign-extending: 0xAB (-85) gives
		// indices 10 and 11, so "ab".
		char hex1 = HEX_DIGITS[(b & 0xf0) >> 4];
		char hex0 = HEX_DIGITS[b & 0xf];

		sb.append(hex1);
		sb.append(hex0);
	}

	public static boolean verify(String plainText, String signature) {
		// This is plain string equality, so an uppercase hex signature never matches.
		return md5OfString(plainText).equals(signature);
	}
}
