/*
 * A light reference to a product that goes with another one: only its id and title, not a full
 * product.
 */
package com.normetix.portal.product.bean;

/**
 * A product that matches another.
 */
public class ProductMatchBean {
	private int productId = 0;
	private String productTitle = "";

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}
}
