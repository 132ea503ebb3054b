/*
 * Runs one pass over the order, promotion and product clients and prints each reply, using the
 * addresses the settings bundles give. The order steps are chained: the decrypted createOrder
 * reply is JSON whose orderId feeds the query and then the payment, so createOrder has to come
 * first. The coupon steps are chained the same way, since verify uses the code of the first coupon
 * that userCouponGet handed out. The product calls stand alone and need no appCode.
 */
package com.normetix.portal.example;

import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.portal.order.service.bean.request.OrderBuyRequestBean;
import com.normetix.portal.order.service.bean.request.OrderItemRequestBean;
import com.normetix.portal.order.service.bean.request.OrderQueryRequestBean;
import com.normetix.portal.order.service.bean.response.PayResponseBean;
import com.normetix.portal.order.service.client.OrderServiceClient;
import com.normetix.portal.order.service.config.OrderServiceConfig;
import com.normetix.portal.product.bean.ProductEntityBean;
import com.normetix.portal.product.config.ProductConfig;
import com.normetix.portal.product.service.client.ProductServiceClient;
import com.normetix.portal.promotion.service.bean.request.CouponGetRequestBean;
import com.normetix.portal.promotion.service.bean.request.CouponListRequestBean;
import com.normetix.portal.promotion.service.bean.request.CouponVerifyRequestBean;
import com.normetix.portal.promotion.service.bean.response.CouponGetResponseBean;
import com.normetix.portal.promotion.service.bean.response.CouponListResponseBean;
import com.normetix.portal.promotion.service.client.PromotionServiceClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls every service method of the clients once, as a portal would, against the services at the
 * settings bundles' addresses, and prints what each call returned.
 */
public class PortalExample {

	public static void main(String[] args) {
		OrderServiceClient orderClient = new OrderServiceClient();
		// The promotion client gets the same appCode below.
		orderClient.setAppCode("PORTAL");
		OrderBuyRequestBean buy = new OrderBuyRequestBean();
		buy.setMemberId(7);
		// Two line items of quantity 1 each. getItemList() starts as an empty list, so items are
		// added to it in place.
		for (int productItemId : new int[] {1001, 2001}) {
			OrderItemRequestBean item = new OrderItemRequestBean();
			item.setProductItemId(productItemId);
			item.setQuantity(1);
			buy.getItemList().add(item);
		}
		ReturnMessageBean reply = orderClient.createOrder(buy);
		// The reply content is a String that decryptPublicMessage turns into the order as JSON
		// text.
		Object order = orderClient.decryptPublicMessage((String) reply.getContent());
		System.out.println("createOrder: " + order);
		OrderQueryRequestBean query = new OrderQueryRequestBean();
		// Parses the JSON into a HashMap and takes orderId, which the cast expects JsonKit to give
		// back as an Integer. The query and the payment below both use this id.
		query.setOrderId((Integer) ((Map<?, ?>) JsonKit.toBean((String) order, HashMap.class)).get("orderId"));
		reply = orderClient.queryOrder(query);
		System.out.println("queryOrder: " + orderClient.decryptPublicMessage((String) reply.getContent()));
		PayResponseBean payment = new PayResponseBean();
		payment.setOrderId(query.getOrderId());
		// The tests expect RT_FRONT to leave the order at PAYS_PAYED_PART, hence the deposit
		// label.
		payment.setReturnType(OrderServiceConfig.RT_FRONT);
		reply = orderClient.payOrder(payment);
		// Unlike the order replies, the payment reply is read with decryptPrivateMessage.
		System.out.println("payOrder (deposit): " + orderClient.decryptPrivateMessage((String) reply.getContent()));

		PromotionServiceClient promotionClient = new PromotionServiceClient();
		promotionClient.setAppCode("PORTAL");
		CouponGetRequestBean get = new CouponGetRequestBean();
		get.setMemberId(7);
		get.setPromotionId(1);
		// Coupon replies come back as typed beans with their coupon list already filled in, so no
		// decrypt call follows.
		CouponGetResponseBean coupon = promotionClient.userCouponGet(get);
		System.out.println("userCouponGet: " + coupon.getContent());
		CouponListRequestBean list = new CouponListRequestBean();
		list.setMemberId(7);
		CouponListResponseBean coupons = promotionClient.userCouponList(list);
		// Promotion info is a map keyed by promotion id as text, and the type map turns a
		// promotion's type key into its name.
		System.out.println("userCouponList: " + coupons.getCouponList().size() + " coupon(s), promotions "
				+ JsonKit.toJson(coupons.getPromotionInfoBean()) + ", types " + coupons.getPromotionTypeMap());
		CouponVerifyRequestBean verify = new CouponVerifyRequestBean();
		verify.setMemberId(7);
		// Takes the first coupon from the get reply. A refused get leaves that list null, as the
		// tests expect, and this line then throws.
		verify.setCouponCode(coupon.getCouponList().get(0).getCouponCode());
		System.out.println("userCouponVerify: " + promotionClient.userCouponVerify(verify).getContent());

		// The product client gets no appCode, and its methods return beans or lists directly.
		ProductServiceClient productClient = new ProductServiceClient();
		System.out.println("getCatalogInfoBean(3): " + JsonKit.toJson(productClient.getCatalogInfoBean(3)));
		System.out.println("getCatalogInfoList(root): "
				+ JsonKit.toJson(productClient.getCatalogInfoList(ProductConfig.ROOT_CATALOG_ID)));
		// getProductItemBean is overloaded: an int finds an item by id, and a String finds it by
		// item number.
		System.out.println("getProductItemBean(1, 1001): " + JsonKit.toJson(productClient.getProductItemBean(1, 1001)));
		System.out.println("getProductItemBean(1, \"SH-102-42\"): "
				+ JsonKit.toJson(productClient.getProductItemBean(1, "SH-102-42")));
		// The ids go as one comma-separated string. The tests show the list follows the order of
		// the ids and leaves out ids that are not found.
		for (ProductEntityBean product : productClient.getProductInfoListById(1, "101,102")) {
			System.out.println("getProductInfoListById(1, \"101,102\"): " + product.getProductTitle() + ", "
					+ product.getProductItemList().size() + " item(s), matches "
					+ JsonKit.toJson(product.getProductMatchList()) + ", " + product.getProductDescriptionMap());
		}
		System.out.println("getProductInfoBean(1, \"SH-102\"): "
				+ productClient.getProductInfoBean(1, "SH-102").getProductTitle());
		// Read from a settings bundle; the product test expects indexbuilder.
		System.out.println("ProductConfig.MEMBER_NAME: " + ProductConfig.MEMBER_NAME);
	}
}
