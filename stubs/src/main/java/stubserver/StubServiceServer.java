/*
 * Stand-in for the order, promotion and product services, which can't be had: a small HTTP server
 * on the JDK's com.sun.net.httpserver that keeps its data in memory and answers the clients'
 * endpoints by the services' rules.
 */
package stubserver;

import com.normetix.framework.crypto.BASE64;
import com.normetix.framework.crypto.RSA;
import com.normetix.framework.tools.criphertext.CiphertextBean;
import com.normetix.framework.tools.criphertext.CiphertextKeyBean;
import com.normetix.framework.tools.criphertext.CiphertextKeyInitializer;
import com.normetix.framework.tools.criphertext.CiphertextKit;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Every reply is the JSON of a ReturnMessageBean: code 1 with the result as content, or code 0
 * with a message saying why the request was refused. The order and coupon endpoints take the
 * form fields "data" and "appCode" and answer encrypted; the product endpoints answer plain JSON.
 * Requests are handled one at a time on the server's own thread.
 */
public class StubServiceServer {
	/** Pay status after a payment of each return type, as in OrderServiceConfig. */
	private static final Map<String, String> PAY_STATUS = Map.of("FULL", "PAYED", "FRONT", "PAYED_PART", "FINAL", "PAYED");

	private final List<Map<String, Object>> orders = new ArrayList<>();
	private final List<Map<String, Object>> coupons = new ArrayList<>();
	private final Map<String, Object> promotionData = load("promotions.json");
	private final Map<String, Object> productData = load("products.json");

	/**
	 * Listens on the port given as the first argument, 8090 by default, until the process ends.
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("Stand-in services listening on port " + server.getAddress().getPort());
	}

	/**
	 * Starts a server with fresh data on the loopback port (0 for a free one).
	 */
	public static HttpServer start(int port) throws IOException {
		StubServiceServer stub = new StubServiceServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		stub.encrypted(server, "/m/OrderBuy.action", false, stub::orderBuy);
		stub.encrypted(server, "/m/OrderQuery.action", false, stub::orderQuery);
		stub.encrypted(server, "/order/payConfirm.do", true, stub::payConfirm);
		stub.encrypted(server, "/coupon/CouponGet.action", false, stub::couponGet);
		stub.encrypted(server, "/m/CouponUserList.action", false, stub::couponList);
		stub.encrypted(server, "/m/CouponVerify.action", false, stub::couponVerify);
		stub.answer(server, "/m/CatelogInfoQuery.action",
				params -> one(list(stub.productData, "catalogs"), "catalogId", params.get("catalogId"), "catalog"));
		stub.answer(server, "/m/CatalogList.action",
				params -> find(list(stub.productData, "catalogs"), "parentId", params.get("catalogId")));
		stub.answer(server, "/m/ProductItemQuery.action", stub::productItem);
		stub.answer(server, "/m/ProductInfoQuery.action", stub::productInfo);
		server.start();
		return server;
	}

	private Object orderBuy(Map<String, Object> request) {
		List<Map<String, Object>> itemList = (List<Map<String, Object>>) request.get("itemList");
		if (itemList == null || itemList.isEmpty()) {
			throw new IllegalArgumentException("an order needs at least one line item");
		}
		for (Map<String, Object> item : itemList) {
			if (((Number) item.get("quantity")).doubleValue() <= 0) {
				throw new IllegalArgumentException("the quantity of item " + item.get("productItemId") + " must be above 0");
			}
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("orderId", orders.size() + 1);
		order.put("memberId", request.get("memberId"));
		order.put("itemList", itemList);
		order.put("payStatus", "WAIT_PAY");
		orders.add(order);
		return order;
	}

	private Map<String, Object> orderQuery(Map<String, Object> request) {
		return one(orders, "orderId", request.get("orderId"), "order");
	}

	private Object payConfirm(Map<String, Object> request) {
		Map<String, Object> order = orderQuery(request);
		String payStatus = PAY_STATUS.get(String.valueOf(request.get("returnType")));
		if (payStatus == null) {
			throw new IllegalArgumentException("unknown returnType " + request.get("returnType"));
		}
		order.put("payStatus", payStatus);
		return order;
	}

	private Object couponGet(Map<String, Object> request) {
		Map<String, Object> promotion = one(list(promotionData, "promotions"), "promotionId", request.get("promotionId"),
				"promotion");
		Map<String, Object> coupon = new LinkedHashMap<>();
		coupon.put("couponCode", "P" + promotion.get("promotionId") + "-" + (coupons.size() + 1));
		coupon.put("memberId", request.get("memberId"));
		coupon.put("promotionId", promotion.get("promotionId"));
		coupons.add(coupon);
		return List.of(coupon);
	}

	private Object couponList(Map<String, Object> request) {
		List<Map<String, Object>> couponList = find(coupons, "memberId", request.get("memberId"));
		Map<String, Object> promotionMap = new HashMap<>();
		for (Map<String, Object> coupon : couponList) {
			promotionMap.put(String.valueOf(coupon.get("promotionId")),
					one(list(promotionData, "promotions"), "promotionId", coupon.get("promotionId"), "promotion"));
		}
		return Map.of("couponList", couponList, "promotionTypeMap", promotionData.get("promotionTypeMap"),
				"promotionMap", promotionMap);
	}

	private Object couponVerify(Map<String, Object> request) {
		List<Map<String, Object>> couponList = find(find(coupons, "memberId", request.get("memberId")),
				"couponCode", request.get("couponCode"));
		if (couponList.isEmpty()) {
			throw new IllegalArgumentException("member " + request.get("memberId") + " holds no coupon "
					+ request.get("couponCode"));
		}
		return couponList;
	}

	/** The item of a product of the store with the productItemId or itemNumber. */
	private Object productItem(Map<String, String> params) {
		String key = params.containsKey("productItemId") ? "productItemId" : "itemNumber";
		List<Map<String, Object>> items = new ArrayList<>();
		for (Map<String, Object> product : find(list(productData, "products"), "storeId", params.get("storeId"))) {
			items.addAll(list(product, "productItemList"));
		}
		return one(items, key, params.get(key), "item");
	}

	/** The products of the store with the comma-separated productIds or skus, in their order. */
	private Object productInfo(Map<String, String> params) {
		boolean byId = params.containsKey("productIds");
		List<Map<String, Object>> storeProducts = find(list(productData, "products"), "storeId", params.get("storeId"));
		List<Map<String, Object>> found = new ArrayList<>();
		for (String value : params.get(byId ? "productIds" : "skus").split(",")) {
			found.addAll(find(storeProducts, byId ? "productId" : "productSku", value.trim()));
		}
		return found;
	}

	private static List<Map<String, Object>> list(Map<String, Object> data, String key) {
		return (List<Map<String, Object>>) data.get(key);
	}

	/** The first row whose key has the value; refused when there is none. */
	private static Map<String, Object> one(List<Map<String, Object>> rows, String key, Object value, String what) {
		List<Map<String, Object>> found = find(rows, key, value);
		if (found.isEmpty()) {
			throw new IllegalArgumentException("no " + what + " " + value);
		}
		return found.get(0);
	}

	/** The rows whose key has the value, compared as text. */
	private static List<Map<String, Object>> find(List<Map<String, Object>> rows, String key, Object value) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				found.add(row);
			}
		}
		return found;
	}

	/**
	 * An endpoint that takes an encrypted request and answers with the result encrypted. The
	 * request is read with the key that matches the one the client used: the private key, or the
	 * public key where the client encrypts with its private key; the result goes back with the
	 * other one.
	 */
	private void encrypted(HttpServer server, String path, boolean byPrivateKey,
			Function<Map<String, Object>, Object> rule) {
		answer(server, path, form -> {
			CiphertextKeyBean keyBean = CiphertextKeyInitializer.getCiphertextKey(form.get("appCode"));
			if (keyBean == null) {
				throw new IllegalArgumentException("no key set for appCode " + form.get("appCode"));
			}
			Map<String, Object> request;
			try {
				byte[] data = BASE64.decodeBase64(form.get("data"));
				byte[] json = byPrivateKey ? RSA.decryptByPublicKey(data, keyBean.getRsaPublicKey())
						: RSA.decryptByPrivateKey(data, keyBean.getRsaPrivateKey());
				request = (Map<String, Object>) JsonKit.toBean(new String(json, StandardCharsets.UTF_8), HashMap.class);
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("the data can't be decrypted");
			}
			String sign = CiphertextKit.getSign(String.valueOf(request.get("randomValue")),
					String.valueOf(request.get("timestamp")), keyBean.getMd5Key());
			if (!sign.equals(request.get("sign"))) {
				throw new IllegalArgumentException("the sign doesn't match");
			}
			CiphertextBean<String> reply = new CiphertextBean<>();
			reply.setData(JsonKit.toJson(rule.apply(request)));
			reply.setRandomValue(CiphertextKit.getRandomValue(8));
			reply.setTimestamp(String.valueOf(System.currentTimeMillis()));
			return CiphertextKit.encrypt(reply, byPrivateKey ? keyBean.getRsaPublicKey() : keyBean.getRsaPrivateKey(),
					keyBean.getMd5Key());
		});
	}

	/**
	 * An endpoint that answers code 1 with what the rule makes of the query and form parameters,
	 * or code 0 with the message of what the rule throws.
	 */
	private void answer(HttpServer server, String path, Function<Map<String, String>, Object> rule) {
		server.createContext(path, exchange -> {
			ReturnMessageBean reply = new ReturnMessageBean();
			try {
				reply.setContent(rule.apply(params(exchange)));
				reply.setCode(1);
			} catch (RuntimeException e) {
				reply.setMessage(e.getMessage());
			}
			byte[] body = JsonKit.toJson(reply).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static Map<String, Object> load(String dataFile) {
		try (InputStream in = StubServiceServer.class.getResourceAsStream("/stubdata/" + dataFile)) {
			return (Map<String, Object>) JsonKit.toBean(new String(in.readAllBytes(), StandardCharsets.UTF_8), HashMap.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
