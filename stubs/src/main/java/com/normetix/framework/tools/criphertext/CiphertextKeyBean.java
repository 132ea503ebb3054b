/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.tools.criphertext;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * The key set of one appCode.
 */
public class CiphertextKeyBean {
	private String md5Key = "";
	private PublicKey rsaPublicKey;
	private PrivateKey rsaPrivateKey;

	public String getMd5Key() {
		return md5Key;
	}

	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}

	public PublicKey getRsaPublicKey() {
		return rsaPublicKey;
	}

	public void setRsaPublicKey(PublicKey rsaPublicKey) {
		this.rsaPublicKey = rsaPublicKey;
	}

	public PrivateKey getRsaPrivateKey() {
		return rsaPrivateKey;
	}

	public void setRsaPrivateKey(PrivateKey rsaPrivateKey) {
		this.rsaPrivateKey = rsaPrivateKey;
	}
}
