/*
 * Holds order-service constants: the app id used as an appCode fallback, order type codes, payment
 * status strings, payment return types and the service base URL. The URL is read once from the
 * config/order_config bundle when the class loads.
 */
package com.normetix.portal.order.service.config;

import com.normetix.framework.util.PropertiesKit;

public class OrderServiceConfig {
	public final static String APP_ID = "ORDER";

	// Service Client 的配置文件路徑
	public static String ORDER_SERVICE_PATH = "config/order_config";
	// Service Client 的API連接位置
	public static String ORDER_SERVICE_API = null;

	// 订单主类型的定义
	public static final int ORDER_TYPE_NORMAL = 1; // 購物

	public static final int ORDER_TYPE_PRESELL = 2; // 预售

	public static final int ORDER_TYPE_DELIVERY = 3; // 快递
	
	public static final int ORDER_TYPE_GIFT = 4; // 赠送
	
	// 订单状态的定义
	public static final String PAYS_WAIT_PAY = "WAIT_PAY";// 待支付

	public static final String PAYS_PAYED = "PAYED";// 已支付

	public static final String PAYS_PAYED_PART = "PAYED_PART";// 已部分支付

	public static final String PAYS_CANCELLED = "CANCELLED";// 已取消
	
	// 支付返回类型的定义
	public static final String RT_FULL = "FULL";

	public static final String RT_FRONT = "FRONT";

	public static final String RT_FINAL = "FINAL";

	static {
		// Runs once at class load. Any failure is swallowed and leaves ORDER_SERVICE_API null, and
		// later edits to ORDER_SERVICE_PATH do not reload it.
		try {
			ORDER_SERVICE_API = PropertiesKit.getBundleProperties(
					ORDER_SERVICE_PATH, "ORDER_SERVICE_API");
		} catch (Exception e) {
		}
	}
}
