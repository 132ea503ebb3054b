/*
 * Collects the relative request paths for catalog and product query actions as shared string
 * constants, all under the /m/ prefix.
 */
package com.normetix.portal.product.service.config;

public class ApiUrlConfig {
	
	public static final String API_CATALOG_INFO_QUERY = "/m/CatelogInfoQuery.action";//商品分类查询
	
	public static final String API_CATALOG_INFO_LIST = "/m/CatalogList.action"; //分类列表
	
	public static final String API_PRODUCT_INFO_QUERY = "/m/ProductInfoQuery.action";//商品详情查询
	
	public static final String API_PRODUCT_ITEM_QUERY = "/m/ProductItemQuery.action";//商品项查询
}
