/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.crypto;

import java.util.Base64;

/**
 * Standard Base64 through the JDK.
 */
public class BASE64 {
	public static String encodeBase64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decodeBase64(String data) {
		return Base64.getDecoder().decode(data);
	}
}
