package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * product_type is required and holds its codes "1" to "3" as text. user_id has no required mark.
 */
public class GetMyBuyReq implements Serializable {

	/**
	 *产品类型(必填)
	 *1- 研透,2- 速递,3- 勘讯
	 */
	private String product_type;
	/**
	 *用户ID
	 */
	private String user_id;
	/**
	 * @return the product_type
	 */
	public String getProduct_type() {
		return product_type;
	}
	/**
	 * @return the user_id
	 */
	public String getUser_id() {
		return user_id;
	}
	/**
	 * @param product_type the product_type to set
	 */
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	private static final long serialVersionUID = 5989843093545667733L;
}
