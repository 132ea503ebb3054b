/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.crypto;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

/**
 * RSA/ECB/PKCS1Padding through the JDK, block by block, so that data longer than one block
 * works. What one key of a pair encrypts, the other decrypts. A failure throws
 * IllegalArgumentException.
 */
public class RSA {
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	private static final int PADDING_BYTES = 11;

	/**
	 * Encrypts with a public or a private key.
	 */
	public static byte[] encrypt(byte[] data, Key key) {
		return doFinal(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decryptByPublicKey(byte[] data, PublicKey publicKey) {
		return doFinal(Cipher.DECRYPT_MODE, data, publicKey);
	}

	public static byte[] decryptByPrivateKey(byte[] data, PrivateKey privateKey) {
		return doFinal(Cipher.DECRYPT_MODE, data, privateKey);
	}

	private static byte[] doFinal(int mode, byte[] data, Key key) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, key);
			int keyBytes = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
			int blockSize = mode == Cipher.ENCRYPT_MODE ? keyBytes - PADDING_BYTES : keyBytes;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int offset = 0; offset < data.length; offset += blockSize) {
				out.writeBytes(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
			}
			return out.toByteArray();
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
