/*
 * Stand-in for the unpublished framework class of this name, written from its callers in this
 * project.
 */
package com.normetix.framework.tools.criphertext;

/**
 * The envelope of an encrypted message: the request's own properties or a reply's data, a random
 * value and a timestamp, and the sign made of them with the md5Key.
 */
public class CiphertextBean<T> {
	private T data;
	private String randomValue = "";
	private String timestamp = "";
	private String sign = "";

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getRandomValue() {
		return randomValue;
	}

	public void setRandomValue(String randomValue) {
		this.randomValue = randomValue;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
