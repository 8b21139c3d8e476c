/*
 * Serializable payment request holder: a double amount plus product and user strings, each set and
 * read directly with no validation.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class UserPayReq implements Serializable{
	private static final long serialVersionUID = -5801918237565700855L;
	/**
	 * Primitive double, so it reads 0.0 when never set, which cannot be told apart from an
	 * explicit zero amount; negative values are not rejected.
	 */
	private double pay_amt;
	private String prod_id;
	private String prod_name;
	private String prod_type;
	private String user_id;
	public double getPay_amt() {
		return pay_amt;
	}
	public String getProd_id() {
		return prod_id;
	}
	public String getProd_name() {
		return prod_name;
	}
	public String getProd_type() {
		return prod_type;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setPay_amt(double pay_amt) {
		this.pay_amt = pay_amt;
	}
	public void setProd_id(String prod_id) {
		this.prod_id = prod_id;
	}
	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}
	public void setProd_type(String prod_type) {
		this.prod_type = prod_type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
