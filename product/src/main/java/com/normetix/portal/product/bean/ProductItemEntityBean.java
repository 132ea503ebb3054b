package com.normetix.portal.product.bean;

/**
 * The item row that a product item query returns.
 */
public class ProductItemEntityBean extends ProductItemInventoryEntityBean {
}
