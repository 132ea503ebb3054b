/*
 * Request body for listing the coupons a member holds, together with the promotion info and the
 * type names.
 */
package com.normetix.portal.promotion.service.bean.request;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Lists the coupons of the member.
 */
public class CouponListRequestBean extends CiphertextBean<Object> {
	private int memberId = 0;

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
}
