/*
 * Drives the order and promotion clients end to end against StubServiceServer, started once on a
 * free port for the whole class. Both clients read their address from public static config fields.
 * The class points those fields at that server before the tests and sets them back to the bundle
 * values afterwards, and one test that aims them at dead ports restores them in finally. Success
 * is a reply code of 1 and a refusal is a code of 0 with the service's message. Order replies are
 * decrypted and parsed into maps before checking.
 */
package com.normetix.portal;

import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.portal.order.service.bean.request.OrderBuyRequestBean;
import com.normetix.portal.order.service.bean.request.OrderItemRequestBean;
import com.normetix.portal.order.service.bean.request.OrderQueryRequestBean;
import com.normetix.portal.order.service.bean.response.PayResponseBean;
import com.normetix.portal.order.service.client.OrderServiceClient;
import com.normetix.portal.order.service.config.OrderServiceConfig;
import com.normetix.portal.promotion.bean.CouponUserBean;
import com.normetix.portal.promotion.bean.PromotionInfoBean;
import com.normetix.portal.promotion.service.bean.request.CouponGetRequestBean;
import com.normetix.portal.promotion.service.bean.request.CouponListRequestBean;
import com.normetix.portal.promotion.service.bean.request.CouponVerifyRequestBean;
import com.normetix.portal.promotion.service.bean.response.CouponGetResponseBean;
import com.normetix.portal.promotion.service.bean.response.CouponListResponseBean;
import com.normetix.portal.promotion.service.bean.response.CouponVerifyResponseBean;
import com.normetix.portal.promotion.service.client.PromotionServiceClient;
import com.normetix.portal.promotion.service.config.PromotionServiceConfig;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubserver.StubServiceServer;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders and coupons through the clients, against the stand-in services on a free port.
 */
public class PortalClientsTest {
	/**
	 * Static finals are set when the class loads, before startServices rewrites the config. They
	 * therefore keep the bundle values for the restore and for the bundle test.
	 */
	private static final String BUNDLE_API = OrderServiceConfig.ORDER_SERVICE_API;
	private static final String BUNDLE_PROMOTION_API = PromotionServiceConfig.PROMOTION_SERVICE_API;
	private static HttpServer server;
	/**
	 * JUnit builds a new instance per test, so each test gets fresh clients and a socket timeout
	 * set in one test does not carry over.
	 */
	private final OrderServiceClient orderClient = new OrderServiceClient();
	private final PromotionServiceClient promotionClient = new PromotionServiceClient();

	{
		orderClient.setAppCode("PORTAL");
		promotionClient.setAppCode("PORTAL");
	}

	@BeforeClass
	public static void startServices() throws Exception {
		// Port 0 lets the server take any free port; the actual port is read back from its
		// address.
		server = StubServiceServer.start(0);
		useApi("http://localhost:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServices() {
		// Puts the bundle addresses back so later test classes in the same JVM see them.
		server.stop(0);
		OrderServiceConfig.ORDER_SERVICE_API = BUNDLE_API;
		PromotionServiceConfig.PROMOTION_SERVICE_API = BUNDLE_PROMOTION_API;
	}

	/**
	 * Both services are sent to the same address, and the one server answers both.
	 */
	private static void useApi(String api) {
		OrderServiceConfig.ORDER_SERVICE_API = api;
		PromotionServiceConfig.PROMOTION_SERVICE_API = api;
	}

	@Test
	public void serviceAddressesComeFromTheOrderBundle() {
		// Holds only because both BUNDLE_ fields were read before startServices changed the config
		// fields.
		assertEquals("http://localhost:8090", BUNDLE_API);
		assertEquals("http://localhost:8090", BUNDLE_PROMOTION_API);
	}

	@Test
	public void placeLookUpAndPayAnOrder() {
		// Two line items, ids 100 and 101, with quantities 2 and 1.5. The message is the assertion
		// text, so a failure shows what the service said.
		ReturnMessageBean placed = orderClient.createOrder(order(7, 2, 1.5));
		assertEquals(placed.getMessage(), 1, placed.getCode());
		// Order replies are decrypted with the public-key method and parsed from JSON into a map.
		Map<String, Object> order = read(orderClient.decryptPublicMessage((String) placed.getContent()));
		assertEquals(7, order.get("memberId"));
		assertEquals(2, ((List<?>) order.get("itemList")).size());
		// A new order starts unpaid at PAYS_WAIT_PAY.
		assertEquals(OrderServiceConfig.PAYS_WAIT_PAY, order.get("payStatus"));

		OrderQueryRequestBean query = new OrderQueryRequestBean();
		query.setOrderId((Integer) order.get("orderId"));
		ReturnMessageBean found = orderClient.queryOrder(query);
		// Whole-map equality: the order found by the query must match the one just created, field
		// for field.
		assertEquals(order, read(orderClient.decryptPublicMessage((String) found.getContent())));

		PayResponseBean payment = new PayResponseBean();
		payment.setOrderId(query.getOrderId());
		payment.setReturnType(OrderServiceConfig.RT_FRONT);
		// A front payment moves payStatus from PAYS_WAIT_PAY to PAYS_PAYED_PART, and this reply is
		// read with decryptPrivateMessage instead.
		ReturnMessageBean paid = orderClient.payOrder(payment);
		assertEquals(paid.getMessage(), 1, paid.getCode());
		assertEquals(OrderServiceConfig.PAYS_PAYED_PART,
				read(orderClient.decryptPrivateMessage((String) paid.getContent())).get("payStatus"));
	}

	@Test
	public void getListAndVerifyACoupon() {
		CouponGetRequestBean get = new CouponGetRequestBean();
		get.setMemberId(11);
		get.setPromotionId(2);
		CouponGetResponseBean given = promotionClient.userCouponGet(get);
		assertEquals(given.getMessage(), 1, given.getCode());
		// The get reply lists the coupon just issued first, carrying member 11 and promotion 2.
		CouponUserBean coupon = given.getCouponList().get(0);
		assertEquals(11, coupon.getMemberId());
		assertEquals(2, coupon.getPromotionId());

		CouponListRequestBean list = new CouponListRequestBean();
		list.setMemberId(11);
		CouponListResponseBean listed = promotionClient.userCouponList(list);
		// The same code appears first in the member's list, which links the get and list replies.
		assertEquals(coupon.getCouponCode(), listed.getCouponList().get(0).getCouponCode());
		// Promotion info is keyed by promotion id as a string, so promotion 2 is looked up as "2".
		PromotionInfoBean promotion = listed.getPromotionInfoBean().get("2");
		assertEquals("DISCOUNT", promotion.getPromotionType());
		// The type key DISCOUNT resolves to the name Discount through the type map.
		assertEquals("Discount", listed.getPromotionTypeMap().get(promotion.getPromotionType()));

		CouponVerifyRequestBean verify = new CouponVerifyRequestBean();
		verify.setMemberId(11);
		verify.setCouponCode(coupon.getCouponCode());
		CouponVerifyResponseBean verified = promotionClient.userCouponVerify(verify);
		assertEquals(verified.getMessage(), 1, verified.getCode());
		// A successful verify returns the verified coupon as the first entry of its list.
		assertEquals(coupon.getCouponCode(), verified.getCouponList().get(0).getCouponCode());
	}

	@Test
	public void refusedRequestsAreCodeZeroWithTheServiceMessage() {
		// order(7) passes no quantities, so the item list is empty and the service refuses the
		// order.
		assertRefused(orderClient.createOrder(order(7)), "an order needs at least one line item");
		OrderQueryRequestBean query = new OrderQueryRequestBean();
		query.setOrderId(999);
		assertRefused(orderClient.queryOrder(query), "no order 999");

		CouponGetRequestBean get = new CouponGetRequestBean();
		get.setPromotionId(999);
		// Only the promotion id is set, so memberId stays 0, and the refusal names the unknown
		// promotion.
		CouponGetResponseBean given = promotionClient.userCouponGet(get);
		assertRefused(given, "no promotion 999");
		// A refused coupon reply carries a null coupon list, not an empty one.
		assertNull(given.getCouponList());
		CouponVerifyRequestBean verify = new CouponVerifyRequestBean();
		verify.setMemberId(12);
		verify.setCouponCode("P1-1");
		CouponVerifyResponseBean verified = promotionClient.userCouponVerify(verify);
		assertRefused(verified, "member 12 holds no coupon P1-1");
		assertNull(verified.getCouponList());
	}

	@Test
	public void unreachableSilentOrFailingServiceIsCodeZero() throws Exception {
		// A socket that listens but is never served: the connection opens but nothing answers, so
		// the 300 ms read timeout fires with the JDK's Read timed out message.
		try (ServerSocket silent = new ServerSocket(0)) {
			useApi("http://localhost:" + silent.getLocalPort());
			orderClient.setSocketTimeout(300);
			assertRefused(orderClient.createOrder(order(7, 1)), "Read timed out");
		}
		// Binding a socket and closing it at once leaves a port with no listener, so connections
		// to it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			useApi("http://localhost:" + closed.getLocalPort());
		}
		// The finally block points both clients back at the live server even if an assertion
		// fails, since the addresses are static and shared with the other tests.
		try {
			// Uses contains rather than equals, because the message text carries more than the
			// reason.
			assertTrue(orderClient.createOrder(order(7, 1)).getMessage().contains("Connection refused"));
			CouponListRequestBean list = new CouponListRequestBean();
			CouponListResponseBean listed = promotionClient.userCouponList(list);
			assertEquals(0, listed.getCode());
			assertTrue(listed.getMessage().contains("Connection refused"));
			// The server is up but does not serve this path, and that case must also end as code
			// 0.
			useApi("http://localhost:" + server.getAddress().getPort() + "/nowhere");
			assertEquals(0, promotionClient.userCouponList(list).getCode());
		} finally {
			useApi("http://localhost:" + server.getAddress().getPort());
		}
	}

	/**
	 * Builds a member's order with one line item per quantity, with item ids counting up from 100.
	 * Passing no quantities gives an empty item list.
	 */
	private static OrderBuyRequestBean order(int memberId, double... quantities) {
		OrderBuyRequestBean order = new OrderBuyRequestBean();
		order.setMemberId(memberId);
		for (int i = 0; i < quantities.length; i++) {
			OrderItemRequestBean item = new OrderItemRequestBean();
			item.setProductItemId(100 + i);
			item.setQuantity(quantities[i]);
			order.getItemList().add(item);
		}
		return order;
	}

	/**
	 * Decrypted content is JSON text; the unchecked cast treats the parsed HashMap as
	 * string-keyed.
	 */
	private static Map<String, Object> read(Object decrypted) {
		return (Map<String, Object>) JsonKit.toBean((String) decrypted, HashMap.class);
	}

	/**
	 * A refusal is code 0 together with the exact message that the service or the transport gave.
	 */
	private static void assertRefused(ReturnMessageBean reply, String message) {
		assertEquals(0, reply.getCode());
		assertEquals(message, reply.getMessage());
	}
}
