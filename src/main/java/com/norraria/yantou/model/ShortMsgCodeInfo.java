/*
 * Serializable holder pairing a short_msg string with a user_id; each accessor reads or writes one
 * field directly with no checks, so unset fields stay null.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ShortMsgCodeInfo implements Serializable{
	private static final long serialVersionUID = -2181433689427545482L;
	private String short_msg;
	private String user_id;
	public String getShort_msg() {
		return short_msg;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setShort_msg(String short_msg) {
		this.short_msg = short_msg;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
