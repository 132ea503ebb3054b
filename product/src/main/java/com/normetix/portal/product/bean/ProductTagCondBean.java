/*
 * Holds two quantity conditions as strings that start empty, so an unset condition reads as a
 * blank string, never null.
 */
package com.normetix.portal.product.bean;

public class ProductTagCondBean {
	private String ltTotalInvQty = "";
	private String ltSizeQty = "";
	
	public String getLtTotalInvQty() {
		return ltTotalInvQty;
	}
	public void setLtTotalInvQty(String ltTotalInvQty) {
		this.ltTotalInvQty = ltTotalInvQty;
	}
	public String getLtSizeQty() {
		return ltSizeQty;
	}
	public void setLtSizeQty(String ltSizeQty) {
		this.ltSizeQty = ltSizeQty;
	}
}
