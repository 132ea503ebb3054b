/*
 * Checks the product client's reads against StubServiceServer on a free port, with the address
 * held in the public static ProductServiceConfig.PRODUCT_SERVICE_API. The class saves the bundle
 * value before startService changes the field and puts it back in stopService. The failure test
 * also aims the field at dead ports and restores it in finally. Lookups that find nothing give
 * null for single beans and an empty list for lists, and the transport failures tested here do the
 * same.
 */
package com.normetix.portal.product;

import com.normetix.portal.product.bean.CatalogInfoBean;
import com.normetix.portal.product.bean.ProductEntityBean;
import com.normetix.portal.product.bean.ProductItemEntityBean;
import com.normetix.portal.product.bean.ProductItemInventoryEntityBean;
import com.normetix.portal.product.bean.ProductMatchBean;
import com.normetix.portal.product.config.ProductConfig;
import com.normetix.portal.product.service.client.ProductServiceClient;
import com.normetix.portal.product.service.config.ProductServiceConfig;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubserver.StubServiceServer;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Catalogs and products through the client, against the stand-in service on a free port.
 */
public class ProductServiceClientTest {
	/**
	 * Read at class load, before startService rewrites the field, so it keeps the bundle address.
	 */
	private static final String BUNDLE_API = ProductServiceConfig.PRODUCT_SERVICE_API;
	private static HttpServer server;
	/**
	 * A new instance per test, so the 300 ms timeout set in the failure test stays with that test.
	 */
	private final ProductServiceClient client = new ProductServiceClient();

	@BeforeClass
	public static void startService() throws Exception {
		server = StubServiceServer.start(0);
		// Port 0 lets the server pick a free port, which is read back from its bound address.
		ProductServiceConfig.PRODUCT_SERVICE_API = "http://localhost:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopService() {
		server.stop(0);
		// Restores the bundle address for other test classes in the same JVM.
		ProductServiceConfig.PRODUCT_SERVICE_API = BUNDLE_API;
	}

	@Test
	public void settingsComeFromTheirBundles() {
		assertEquals("http://localhost:8090", BUNDLE_API);
		// Both values come from settings bundles, not from the server.
		assertEquals("indexbuilder", ProductConfig.MEMBER_NAME);
	}

	@Test
	public void readACatalogAndTheCatalogsUnderTheRoot() {
		CatalogInfoBean catalog = client.getCatalogInfoBean(3);
		assertEquals("Jackets", catalog.getCatalogName());
		assertEquals(1, catalog.getParentId());
		// The root list holds two catalogs in the server's order, with Shoes second.
		List<CatalogInfoBean> catalogs = client.getCatalogInfoList(ProductConfig.ROOT_CATALOG_ID);
		assertEquals(2, catalogs.size());
		assertEquals("Shoes", catalogs.get(1).getCatalogName());
	}

	@Test
	public void readItemsByIdAndByItemNumber() {
		// By item id: 1002 is item number JK-101-L, offered at 59.9.
		ProductItemEntityBean item = client.getProductItemBean(1, 1002);
		assertEquals("JK-101-L", item.getItemNumber());
		assertEquals(59.9, item.getOfferPrice(), 0);
		// By item number: the String overload finds item 2001 with quantity 3.
		item = client.getProductItemBean(1, "SH-102-42");
		assertEquals(2001, item.getProductItemId());
		assertEquals(3, item.getQuantity(), 0);
	}

	@Test
	public void readProductsByIdsAndBySku() {
		// The list follows the order of the ids given: 102 first, then 101.
		List<ProductEntityBean> products = client.getProductInfoListById(1, "102,101");
		assertEquals(102, products.get(0).getProductId());
		ProductEntityBean jacket = products.get(1);
		assertEquals("Rain jacket", jacket.getShortTitle());
		// The match, related and series entries are nested beans filled from the same reply.
		ProductMatchBean match = jacket.getProductMatchList().get(0);
		assertEquals("Trail shoe", match.getProductTitle());
		ProductEntityBean related = jacket.getRelatedProductList().get(0);
		assertEquals("JK-103", related.getProductSku());
		assertEquals(103, jacket.getSeriesProductList().get(0).getProductId());
		ProductItemInventoryEntityBean item = jacket.getProductItemList().get(0);
		assertEquals("2000000010016", item.getItemBarcode());
		assertEquals("Wash cold", jacket.getProductDescriptionMap().get("care"));

		// Looking up by SKU through the String overload returns the full title.
		assertEquals("Trail shoe, waterproof", client.getProductInfoBean(1, "SH-102").getProductTitle());
	}

	/**
	 * The timeout bounds the test in case a read in the silent-socket step hangs.
	 */
	@Test(timeout = 10000)
	public void unknownSilentOrUnreachableGivesNullOrAnEmptyList() throws Exception {
		// Unknown ids give null for single beans and an empty list for the id list.
		assertNull(client.getCatalogInfoBean(99));
		assertNull(client.getProductItemBean(2, 1001));
		assertTrue(client.getProductInfoListById(1, "103,999").isEmpty());
		assertNull(client.getProductInfoBean(1, 999));
		// An anonymous subclass reaches throwsExceptionMessage from inside the client's type. The
		// returned message starts with the exception's class and text.
		String trace = new ProductServiceClient() {
			String trace() {
				return throwsExceptionMessage(new IllegalStateException("lost")).getMessage();
			}
		}.trace();
		assertTrue(trace.startsWith("java.lang.IllegalStateException: lost"));
		// A short read timeout makes the silent-socket call fail well within the 10 s test limit.
		client.setSocketTimeout(300);
		try (ServerSocket silent = new ServerSocket(0)) {
			ProductServiceConfig.PRODUCT_SERVICE_API = "http://localhost:" + silent.getLocalPort();
			// A socket that listens but never answers ends in an empty list, not an exception.
			assertTrue(client.getProductInfoListBySku(1, "SH-102").isEmpty());
		}
		// Closing the socket at once leaves a port with no listener, so the calls that follow are
		// refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			ProductServiceConfig.PRODUCT_SERVICE_API = "http://localhost:" + closed.getLocalPort();
		}
		try {
			assertNull(client.getCatalogInfoBean(3));
			assertTrue(client.getCatalogInfoList(0).isEmpty());
		} finally {
			// Points the client back at the live server even when an assertion above fails.
			ProductServiceConfig.PRODUCT_SERVICE_API = "http://localhost:" + server.getAddress().getPort();
		}
	}
}
