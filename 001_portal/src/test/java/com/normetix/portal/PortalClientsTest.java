package com.normetix.portal;

import com.normetix.portal.order.service.config.OrderServiceConfig;
import com.normetix.portal.promotion.service.config.PromotionServiceConfig;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PortalClientsTest {

	@Test
	public void serviceAddressesComeFromTheOrderBundle() {
		assertEquals("http://localhost:8090", OrderServiceConfig.ORDER_SERVICE_API);
		assertEquals("http://localhost:8090", PromotionServiceConfig.PROMOTION_SERVICE_API);
	}
}
