/*
 * Carries one sellable item of a product: its identity, size, barcode, quantity, offer price and a
 * map of named properties. ProductServiceClient builds these beans from each map in a product's
 * productItemList through BeanKit.map2Bean. Strings start empty and numbers start at zero, so
 * fields the reply does not fill read as blank rather than null.
 */
package com.normetix.portal.product.bean;

import java.util.HashMap;
import java.util.Map;

public class ProductItemInventoryEntityBean {
    private int productItemId = 0;
    private String itemNumber = "";
    private String sizeId = "";
    private String sizeName = "";
    private String itemBarcode = "";
    private double quantity = 0;
    private double offerPrice = 0.00;
    /**
     * This map is package-private and starts as an empty HashMap, so getPropertyMap returns a
     * non-null map unless setPropertyMap is given null.
     */
    Map<String, ProductItemPropertyBean> propertyMap = new HashMap<>();

    public int getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(int productItemId) {
        this.productItemId = productItemId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getItemBarcode() {
        return itemBarcode;
    }

    public void setItemBarcode(String itemBarcode) {
        this.itemBarcode = itemBarcode;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    /**
     * Returns the held map itself, so changes made through it change this bean.
     */
    public Map<String, ProductItemPropertyBean> getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(Map<String, ProductItemPropertyBean> propertyMap) {
        this.propertyMap = propertyMap;
    }
    
}
