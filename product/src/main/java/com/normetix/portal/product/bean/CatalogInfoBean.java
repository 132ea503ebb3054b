/*
 * One catalog node: its id, its parent's id and its name. The list of catalogs under the root is
 * fetched with ProductConfig.ROOT_CATALOG_ID.
 */
package com.normetix.portal.product.bean;

/**
 * A catalog; the root catalog is ProductConfig.ROOT_CATALOG_ID.
 */
public class CatalogInfoBean {
	private int catalogId = 0;
	/**
	 * Links a node to its parent; for example, catalog 3 Jackets has parent 1 in the tests.
	 */
	private int parentId = 0;
	private String catalogName = "";

	public int getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
}
