/*
 * Holds the sale details of one product: names, images, descriptive text, price figures, a
 * duration, a type id and a validity flag. Every accessor reads or writes a single field with no
 * conversion or validation. Related amounts use different types, so any arithmetic between them
 * has to convert first.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class HDProductInfo implements Serializable {
	private String description;
	/**
	 * discount is an int, so it holds whole numbers only. No range is enforced; values above 100
	 * or below 0 are stored unchanged.
	 */
	private int discount;
	/**
	 * price is a String while productContextPrice is an int. Comparing or summing the two requires
	 * parsing this one, which fails on non-numeric text.
	 */
	private String price;
	private String productBigImg;
	private String productContext;
	private int productContextPrice;
	private String productContextSave;
	/**
	 * The same kind of value exists twice: this String and productTime as an int. Nothing here
	 * keeps them consistent.
	 */
	private String productContextTime;
	private String productIcon;
	private String productId;
	private String productName;
	private String productSmallImg;
	private int productTime;
	private String productType;//	观看价格区间ID
	private String shortName;
	/**
	 * valid starts false on a new instance. Its getter is named getValid rather than isValid, so
	 * code locating the property by name must use that form.
	 */
	private boolean valid;
	/**
	 * A fixed ID keeps serialized instances compatible across compatible changes to the class.
	 */
	private static final long serialVersionUID = 2101248307757077938L;
	public String getDescription() {
		return description;
	}
	public int getDiscount() {
		return discount;
	}
	public String getPrice() {
		return price;
	}
	public String getProductBigImg() {
		return productBigImg;
	}
	public String getProductContext() {
		return productContext;
	}
	public int getProductContextPrice() {
		return productContextPrice;
	}
	public String getProductContextSave() {
		return productContextSave;
	}
	public String getProductContextTime() {
		return productContextTime;
	}
	public String getProductIcon() {
		return productIcon;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductSmallImg() {
		return productSmallImg;
	}
	public int getProductTime() {
		return productTime;
	}
	public String getProductType() {
		return productType;
	}
	public String getShortName() {
		return shortName;
	}
	public boolean getValid() {
		return valid;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductBigImg(String productBigImg) {
		this.productBigImg = productBigImg;
	}
	public void setProductContext(String productContext) {
		this.productContext = productContext;
	}
	public void setProductContextPrice(int productContextPrice) {
		this.productContextPrice = productContextPrice;
	}
	public void setProductContextSave(String productContextSave) {
		this.productContextSave = productContextSave;
	}
	public void setProductContextTime(String productContextTime) {
		this.productContextTime = productContextTime;
	}
	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductSmallImg(String productSmallImg) {
		this.productSmallImg = productSmallImg;
	}
	public void setProductTime(int productTime) {
		this.productTime = productTime;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
