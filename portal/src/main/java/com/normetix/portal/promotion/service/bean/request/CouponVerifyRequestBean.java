/*
 * Request body checking that a member holds a given coupon code. On success the reply returns that
 * coupon.
 */
package com.normetix.portal.promotion.service.bean.request;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Verifies that the member holds the coupon code.
 */
public class CouponVerifyRequestBean extends CiphertextBean<Object> {
	private int memberId = 0;
	/**
	 * Compared as an exact code; a code the member does not hold is refused with a message naming
	 * both.
	 */
	private String couponCode = "";

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
}
