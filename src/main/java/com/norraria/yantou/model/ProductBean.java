/*
 * Describes one product with sixteen string fields covering ids, names, type, price, discount,
 * images, validity and product_context details, each read and written through a direct getter and
 * setter. Because every value, including price, discount and valid, is a String, no arithmetic,
 * comparison or boolean test happens in this class, and any conversion is left to callers.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ProductBean implements Serializable{

	/**
	 * Fixed so that serialized product data stays readable across compatible edits of the class.
	 */
	private static final long serialVersionUID = -2523587349650007476L;
	
	private String product_id;
	private String product_name;
	private String product_time;
	private String product_type;
	/**
	 * price and discount are kept as text, so a value like 9.90 stays exactly as sent, and adding
	 * or comparing them requires parsing first.
	 */
	private String price;
	private String discount;
	private String description;
	private String product_small_img;
	private String product_big_img;
	private String product_icon;
	/**
	 * valid is a String rather than a boolean, so its allowed values are whatever callers put in;
	 * nothing here checks them.
	 */
	private String valid;
	private String short_name;
	/**
	 * product_context and its time, price and save variants are four separate strings; setting one
	 * does not fill in or update the others.
	 */
	private String product_context;
	private String product_context_time;
	private String product_context_price;
	private String product_context_save;
	public String getDescription() {
		return description;
	}
	public String getDiscount() {
		return discount;
	}
	public String getPrice() {
		return price;
	}
	public String getProduct_big_img() {
		return product_big_img;
	}
	public String getProduct_context() {
		return product_context;
	}
	public String getProduct_context_price() {
		return product_context_price;
	}
	public String getProduct_context_save() {
		return product_context_save;
	}
	public String getProduct_context_time() {
		return product_context_time;
	}
	public String getProduct_icon() {
		return product_icon;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getProduct_small_img() {
		return product_small_img;
	}
	public String getProduct_time() {
		return product_time;
	}
	public String getProduct_type() {
		return product_type;
	}
	public String getShort_name() {
		return short_name;
	}
	public String getValid() {
		return valid;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProduct_big_img(String product_big_img) {
		this.product_big_img = product_big_img;
	}
	public void setProduct_context(String product_context) {
		this.product_context = product_context;
	}
	public void setProduct_context_price(String product_context_price) {
		this.product_context_price = product_context_price;
	}
	public void setProduct_context_save(String product_context_save) {
		this.product_context_save = product_context_save;
	}
	public void setProduct_context_time(String product_context_time) {
		this.product_context_time = product_context_time;
	}
	public void setProduct_icon(String product_icon) {
		this.product_icon = product_icon;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProduct_small_img(String product_small_img) {
		this.product_small_img = product_small_img;
	}
	public void setProduct_time(String product_time) {
		this.product_time = product_time;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	
	
}
