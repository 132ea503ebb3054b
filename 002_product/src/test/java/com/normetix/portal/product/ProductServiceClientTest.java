package com.normetix.portal.product;

import com.normetix.portal.product.config.ProductConfig;
import com.normetix.portal.product.service.config.ProductServiceConfig;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProductServiceClientTest {

	@Test
	public void settingsComeFromTheirBundles() {
		assertEquals("http://localhost:8090", ProductServiceConfig.PRODUCT_SERVICE_API);
		assertEquals("indexbuilder", ProductConfig.MEMBER_NAME);
	}
}
