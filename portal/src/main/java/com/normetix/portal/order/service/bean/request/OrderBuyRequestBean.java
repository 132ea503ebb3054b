/*
 * Request body for placing an order: the member and its line items, sent inside the envelope
 * fields it inherits from CiphertextBean (data, random value, timestamp, sign).
 */
package com.normetix.portal.order.service.bean.request;

import com.normetix.framework.tools.criphertext.CiphertextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Places an order of the member for one or more line items.
 */
public class OrderBuyRequestBean extends CiphertextBean<Object> {
	private int memberId = 0;
	/**
	 * Starts empty, so callers add items in place. The tests show the service refuses an order
	 * with none.
	 */
	private List<OrderItemRequestBean> itemList = new ArrayList<OrderItemRequestBean>();

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public List<OrderItemRequestBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<OrderItemRequestBean> itemList) {
		this.itemList = itemList;
	}
}
