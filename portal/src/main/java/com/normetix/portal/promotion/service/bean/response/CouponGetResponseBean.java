/*
 * Carries a coupon fetch reply: the status fields of ReturnMessageBean plus a CouponUserBean list
 * parsed from content that is already decrypted.
 */
package com.normetix.portal.promotion.service.bean.response;

import com.normetix.framework.util.BeanKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.portal.promotion.bean.CouponUserBean;

import java.util.List;

public class CouponGetResponseBean extends ReturnMessageBean {
	private List<CouponUserBean> couponList;

	public CouponGetResponseBean() {
		super();
	}

	/**
	 * Passes this bean and resultBean to BeanKit.copyBean; couponList stays null until
	 * parseResponseContent runs.
	 */
	public CouponGetResponseBean(ReturnMessageBean resultBean) {
		BeanKit.copyBean(this, resultBean);
	}

	public void parseResponseContent(String decryptContent) {
		// String.valueOf turns a null argument into the text "null", so JsonKit receives that text
		// instead of a null reference.
		List<CouponUserBean> couponList = JsonKit.toList(String.valueOf(decryptContent), CouponUserBean.class);
		this.setCouponList(couponList);
	}

	public List<CouponUserBean> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponUserBean> couponList) {
		this.couponList = couponList;
	}

}
