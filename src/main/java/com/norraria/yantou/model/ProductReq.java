/*
 * Request with product_context and product_type strings, which share their names with the matching
 * ProductBean fields; both are null until set.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ProductReq implements Serializable{

	private static final long serialVersionUID = 5222823478099527960L;
	
	
	private String product_context;
	private String product_type;
	
	public String getProduct_context() {
		return product_context;
	}
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_context(String product_context) {
		this.product_context = product_context;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	
	
	
}
