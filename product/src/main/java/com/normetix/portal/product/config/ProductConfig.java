/*
 * Gathers the product module's fixed codes: app ids, content types, numeric mode codes, rule and
 * price type keys, paging and sort defaults, the root catalog id and a related-product count.
 * Everything here is constant except MEMBER_NAME, which is read once from the properties bundle
 * when the class is first initialized.
 */
package com.normetix.portal.product.config;

import com.normetix.framework.util.PropertiesKit;

public class ProductConfig {
	public static final String APP_ID = "product";
	public static final String OW_APP_ID = "Official";
	public static final String PRODUCT_PROP_FILE_NAME = "config/portal_config";
	/**
	 * This field is not final and is loaded from the INDEX_BUILD_MEMBER key of the
	 * config/portal_config bundle at class initialization, so its value depends on that bundle.
	 */
	public static String MEMBER_NAME = PropertiesKit.getBundleProperties(PRODUCT_PROP_FILE_NAME, "INDEX_BUILD_MEMBER");

	public static final String CTT_INDEX = "INDEX";// 栏目类型 index
	public static final String CTT_LIST = "LIST";// list 自定义商品列表默认页面
	public static final String CTT_PRODUCT = "PRODUCT";// 商品资讯栏目类型 product
	
	public static final int SMD_NORMAL = 1;// 普通上下架
	public static final int SMD_PRESELL = 2;// 预售

	public static final int PMD_GENERAL = 1;// 超商
	public static final int PMD_POSTAGE = 2;// 商超
	public static final int PMD_GIVEAVAY = 3;// 赠品
	public static final int PMD_VIRTUAL = 4;// 虚拟
	public static final int PMD_CARD = 5;// 点卡
	
	public static final String PSR_PRESELL = "PRESELL";
	public static final String PSR_VIRTUAL = "VIRTUAL";
	
	public static final String PT_OFFER_PRICE = "OFFER_PRICE";
	
	/**
	 * Paging defaults are boxed Integers: page 1 with 40 entries per page.
	 */
	public static final Integer DEFAULT_PAGE_NUM = 1;
	public static final Integer DEFAULT_PAGE_SIZE = 40;
	
	public static final String DEFAULT_ORDERBY = "listedDate desc";
	
	public static final int ROOT_CATALOG_ID = 0;
	
	public static final int PAYMD_CASH = 1;//现金
	public static final int PAYMD_SCORE = 2;//积分
	
	public static final String PRODUCT_TITLE = "productTitle";
	public static final String SHORT_TITLE = "shortTitle";
	
	public static final int DEFAULT_RELATED_PRODUCT_QTY = 10;//关联产品个数
}
