/*
 * Path suffixes appended to OrderServiceConfig.ORDER_SERVICE_API, so each begins with a slash.
 */
package com.normetix.portal.order.service.config;

public class OrderUrlConfig {

	public static final String API_ORDER_QUERY = "/m/OrderQuery.action";

	public static final String API_ORDER_BUY = "/m/OrderBuy.action";

	public static final String API_ORDER_PAY = "/order/payConfirm.do";

}
