/*
 * Serializable request holder carrying open_id, union_id, user_id and a short_msg value, with
 * plain accessors that store and return each field unchanged.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class WxBindPhoneReq implements Serializable {
	private static final long serialVersionUID = 6644573281246033894L;
	/**
	 * open_id and union_id are kept side by side; nothing here requires either to be set or checks
	 * them against user_id.
	 */
	private String open_id;
	private String short_msg;
	private String union_id;
	private String user_id;
	public String getOpen_id() {
		return open_id;
	}
	public String getShort_msg() {
		return short_msg;
	}
	public String getUnion_id() {
		return union_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}
	public void setShort_msg(String short_msg) {
		this.short_msg = short_msg;
	}
	public void setUnion_id(String union_id) {
		this.union_id = union_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
