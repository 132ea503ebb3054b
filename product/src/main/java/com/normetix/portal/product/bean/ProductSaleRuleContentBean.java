/*
 * Holds one piece of content tied to a rule by ruleId, with its type and information kept as
 * strings that start empty and a ruleId that starts at zero.
 */
package com.normetix.portal.product.bean;

public class ProductSaleRuleContentBean {
	private int ruleId = 0;
	private String contentType = "";
	private String contentInfo = "";

	public int getRuleId() {
		return ruleId;
	}

	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentInfo() {
		return contentInfo;
	}

	public void setContentInfo(String contentInfo) {
		this.contentInfo = contentInfo;
	}

}
