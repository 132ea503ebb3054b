package com.normetix.portal.order.service.bean.request;

import com.normetix.framework.tools.criphertext.CiphertextBean;

/**
 * Looks an order up by its id.
 */
public class OrderQueryRequestBean extends CiphertextBean<Object> {
	private int orderId = 0;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
