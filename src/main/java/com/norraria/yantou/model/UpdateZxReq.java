/*
 * Serializable request holder carrying a user_id and two tag strings; accessors copy values in and
 * out with no checks or defaults.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class UpdateZxReq implements Serializable{
	private static final long serialVersionUID = 6409521528944531370L;
	/**
	 * Both tag fields are single Strings, so any multi-tag encoding is left to whoever sets them.
	 */
	private String concern_main_tags;
	private String concern_sub_tags;
	private String user_id;
	public String getConcern_main_tags() {
		return concern_main_tags;
	}
	public String getConcern_sub_tags() {
		return concern_sub_tags;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setConcern_main_tags(String concern_main_tags) {
		this.concern_main_tags = concern_main_tags;
	}
	public void setConcern_sub_tags(String concern_sub_tags) {
		this.concern_sub_tags = concern_sub_tags;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
