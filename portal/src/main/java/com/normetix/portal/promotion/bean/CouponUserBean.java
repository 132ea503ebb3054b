/*
 * One coupon as the promotion replies carry it: its code, the member who holds it and the
 * promotion it came from.
 */
package com.normetix.portal.promotion.bean;

/**
 * A coupon of a promotion held by a member.
 */
public class CouponUserBean {
	/**
	 * The tests match coupons across the get, list and verify replies by this code.
	 */
	private String couponCode = "";
	private int memberId = 0;
	private int promotionId = 0;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(int promotionId) {
		this.promotionId = promotionId;
	}
}
