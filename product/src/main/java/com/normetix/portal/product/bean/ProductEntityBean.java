/*
 * Product record as the product service returns it: identity and titles, plus nested lists of
 * matches, related and series products, item inventory rows and a description map. Related and
 * series entries are themselves ProductEntityBean, so a product can hold whole products nested
 * inside it. Every collection starts empty rather than null. Each setter stores the given list or
 * map as is, so callers can add to what the getters return.
 */
package com.normetix.portal.product.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product with its items, matches, related and series products and descriptions.
 */
public class ProductEntityBean {
	private int productId = 0;
	private String productSku = "";
	private String productTitle = "";
	private String shortTitle = "";
	private List<ProductMatchBean> productMatchList = new ArrayList<ProductMatchBean>();
	/**
	 * Nested full products; in the tests a jacket's related product carries SKU JK-103.
	 */
	private List<ProductEntityBean> relatedProductList = new ArrayList<ProductEntityBean>();
	private List<ProductEntityBean> seriesProductList = new ArrayList<ProductEntityBean>();
	/**
	 * Description text by section key; for example, care maps to Wash cold in the tests.
	 */
	private Map<String, String> productDescriptionMap = new HashMap<String, String>();
	/**
	 * One inventory row per item of the product, with fields such as the item barcode.
	 */
	private List<ProductItemInventoryEntityBean> productItemList = new ArrayList<ProductItemInventoryEntityBean>();

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductSku() {
		return productSku;
	}

	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public List<ProductMatchBean> getProductMatchList() {
		return productMatchList;
	}

	public void setProductMatchList(List<ProductMatchBean> productMatchList) {
		this.productMatchList = productMatchList;
	}

	public List<ProductEntityBean> getRelatedProductList() {
		return relatedProductList;
	}

	public void setRelatedProductList(List<ProductEntityBean> relatedProductList) {
		this.relatedProductList = relatedProductList;
	}

	public List<ProductEntityBean> getSeriesProductList() {
		return seriesProductList;
	}

	public void setSeriesProductList(List<ProductEntityBean> seriesProductList) {
		this.seriesProductList = seriesProductList;
	}

	public Map<String, String> getProductDescriptionMap() {
		return productDescriptionMap;
	}

	public void setProductDescriptionMap(Map<String, String> productDescriptionMap) {
		this.productDescriptionMap = productDescriptionMap;
	}

	public List<ProductItemInventoryEntityBean> getProductItemList() {
		return productItemList;
	}

	public void setProductItemList(List<ProductItemInventoryEntityBean> productItemList) {
		this.productItemList = productItemList;
	}
}
