/*
 * Request body asking the promotion service to issue one coupon of a promotion to a member.
 */
package com.normetix.portal.promotion.service.bean.request;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Asks a coupon of the promotion for the member.
 */
public class CouponGetRequestBean extends CiphertextBean<Object> {
	private int memberId = 0;
	/**
	 * An unknown promotion id is refused; for example, 999 gives the message no promotion 999.
	 */
	private int promotionId = 0;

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
