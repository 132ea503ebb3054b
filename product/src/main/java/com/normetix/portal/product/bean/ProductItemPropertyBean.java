package com.normetix.portal.product.bean;

/**
 * A property of an item, the value type of ProductItemInventoryEntityBean's propertyMap.
 */
public class ProductItemPropertyBean {
}
