/*
 * Holds one item's identity, size and inventory amount as plain fields with getters and setters.
 * Every string starts empty and each number starts at zero, so an unset bean reads as blank rather
 * than null.
 */
package com.normetix.portal.product.bean;

public class ProductItemInventoryBean {
    private int productItemId = 0;
    private String itemNumber = "";
    private String sizeId = "";
    private String sizeName = "";
    /**
     * Inventory is kept as a double, so fractional amounts pass through unchanged.
     */
    private double itemInventory = 0;
    
    public int getProductItemId() {
        return productItemId;
    }
    /**
     * Writes productItemId, which is the value getProductItemId returns.
     */
    public void setItemId(int productItemId) {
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
    public double getItemInventory() {
        return itemInventory;
    }
    public void setItemInventory(double itemInventory) {
        this.itemInventory = itemInventory;
    }
}
