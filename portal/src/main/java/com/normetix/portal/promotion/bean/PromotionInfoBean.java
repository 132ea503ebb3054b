/*
 * A promotion as the coupon list reply returns it; that reply keys it by its id as a string.
 */
package com.normetix.portal.promotion.bean;

/**
 * A promotion; promotionType is a key of the promotion type names.
 */
public class PromotionInfoBean {
	private int promotionId = 0;
	private String promotionName = "";
	/**
	 * Not a display name but a key into the reply's type map. For example, DISCOUNT maps to
	 * Discount in the tests.
	 */
	private String promotionType = "";

	public int getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(int promotionId) {
		this.promotionId = promotionId;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}
}
