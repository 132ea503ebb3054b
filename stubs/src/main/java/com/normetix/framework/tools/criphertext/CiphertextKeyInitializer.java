/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.tools.criphertext;

import com.normetix.framework.crypto.BASE64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads each appCode's key set once from the bundle config/ciphertext_key: &lt;appCode&gt;.md5Key,
 * &lt;appCode&gt;.rsaPublicKey (Base64 X.509) and &lt;appCode&gt;.rsaPrivateKey (Base64 PKCS#8).
 */
public class CiphertextKeyInitializer {
	private static final String KEY_BUNDLE = "config/ciphertext_key";
	private static final Map<String, CiphertextKeyBean> KEYS = new ConcurrentHashMap<>();

	/**
	 * Null when the bundle holds no key set for the appCode.
	 */
	public static CiphertextKeyBean getCiphertextKey(String appCode) {
		ResourceBundle bundle = ResourceBundle.getBundle(KEY_BUNDLE);
		if (appCode == null || !bundle.containsKey(appCode + ".md5Key")) {
			return null;
		}
		return KEYS.computeIfAbsent(appCode, code -> {
			try {
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				CiphertextKeyBean keyBean = new CiphertextKeyBean();
				keyBean.setMd5Key(bundle.getString(code + ".md5Key"));
				keyBean.setRsaPublicKey(keyFactory.generatePublic(
						new X509EncodedKeySpec(BASE64.decodeBase64(bundle.getString(code + ".rsaPublicKey")))));
				keyBean.setRsaPrivateKey(keyFactory.generatePrivate(
						new PKCS8EncodedKeySpec(BASE64.decodeBase64(bundle.getString(code + ".rsaPrivateKey")))));
				return keyBean;
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException("bad key set for " + code, e);
			}
		});
	}
}
