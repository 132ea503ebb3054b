/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.tools.criphertext;

import com.normetix.framework.crypto.BASE64;
import com.normetix.framework.crypto.RSA;
import com.normetix.framework.util.JsonKit;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class CiphertextKit {
	private static final String RANDOM_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String getRandomValue(int length) {
		StringBuilder value = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			value.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
		}
		return value.toString();
	}

	/**
	 * Signs the bean, turns it into JSON and returns the Base64 of that JSON's UTF-8 bytes
	 * RSA-encrypted with the key, public or private.
	 */
	public static String encrypt(CiphertextBean<?> bean, Key key, String md5Key) {
		bean.setSign(getSign(bean.getRandomValue(), bean.getTimestamp(), md5Key));
		return BASE64.encodeBase64(RSA.encrypt(JsonKit.toJson(bean).getBytes(StandardCharsets.UTF_8), key));
	}

	/**
	 * The lower-case MD5 hex of randomValue + timestamp + md5Key.
	 */
	public static String getSign(String randomValue, String timestamp, String md5Key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((randomValue + timestamp + md5Key).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
