/*
 * Holds one order line's input: a product item id, a quantity, a delivery method code and a clerk
 * id. Each starts at zero until it is set, and quantity is a double, so fractional amounts fit.
 */
package com.normetix.portal.order.service.bean.request;

public class OrderItemRequestBean {
	private int productItemId = 0;
	private double quantity = 0;
	private int deliveryMethod = 0;
	private int clerkId = 0;

	public int getProductItemId() {
		return productItemId;
	}

	public void setProductItemId(int productItemId) {
		this.productItemId = productItemId;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public int getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(int deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public int getClerkId() {
		return clerkId;
	}

	public void setClerkId(int clerkId) {
		this.clerkId = clerkId;
	}
}
