/*
 * Loads the coupon service base URL once, when the class initializes.
 */
package com.normetix.portal.promotion.service.config;

import com.normetix.framework.util.PropertiesKit;

public class PromotionServiceConfig {
    public static final String APP_ID = "PROMOTION";
    public static String PROMOTION_SERVICE_PATH = "config/order_config";
    public static String PROMOTION_SERVICE_API = null;

    static {
        // If reading the ORDER_SERVICE_API property throws, PROMOTION_SERVICE_API stays null.
        try {
            PROMOTION_SERVICE_API = PropertiesKit.getBundleProperties(PROMOTION_SERVICE_PATH, "ORDER_SERVICE_API");
        } catch (Exception e) {

        }
    }
}
