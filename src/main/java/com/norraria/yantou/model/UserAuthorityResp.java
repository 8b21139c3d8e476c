/*
 * Serializable response holder for one user's product authority: dates, product fields and a
 * remark, all kept as Strings through plain getters and setters.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class UserAuthorityResp implements Serializable{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3704610044965360068L;
	/**
	 * Begin and expiry dates are unparsed text, so nothing here checks their format or that
	 * begin_date precedes exp_date.
	 */
	private String begin_date;
	private String exp_date;
	private String prod_param;
	private String prod_type;
	private String remark;
	private String user_id;
	public String getBegin_date() {
		return begin_date;
	}
	public String getExp_date() {
		return exp_date;
	}
	public String getProd_param() {
		return prod_param;
	}
	public String getProd_type() {
		return prod_type;
	}
	public String getRemark() {
		return remark;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	public void setProd_param(String prod_param) {
		this.prod_param = prod_param;
	}
	public void setProd_type(String prod_type) {
		this.prod_type = prod_type;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
