/*
 * Reads the product service API setting once, at class initialization, from the product_config
 * bundle.
 */
package com.normetix.portal.product.service.config;

import com.normetix.framework.util.PropertiesKit;

public class ProductServiceConfig {
	public static final String APP_ID = "PRODUCT";
	public static String PRODUCT_SERVICE_PATH = "config/product_config";
	public static String PRODUCT_SERVICE_API = null;

	static {
		// On any exception the value stays null.
		try {
			PRODUCT_SERVICE_API = PropertiesKit.getBundleProperties(PRODUCT_SERVICE_PATH, "PRODUCT_SERVICE_API");
		} catch (Exception e) {

		}
	}

}
