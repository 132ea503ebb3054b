package com.normetix.portal.order.service.bean.response;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Confirms the payment of an order; returnType is one of OrderServiceConfig RT_FULL, RT_FRONT and RT_FINAL.
 */
public class PayResponseBean extends CiphertextBean<Object> {
	private int orderId = 0;
	private String returnType = "";

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
}
