/*
 * Serializable holder for one user's membership record: six String fields read and written through
 * plain accessors with no checks.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class UserMemberInfo implements Serializable{
	private static final long serialVersionUID = -5436149392204367118L;
	/**
	 * Authority is a single free-form String; any list or code inside it is interpreted outside
	 * this class.
	 */
	private String member_authority;
	/**
	 * Start and expiry are unparsed text, so nothing here enforces that member_begin comes before
	 * member_exp or that either is set.
	 */
	private String member_begin;
	private String member_exp;
	private String member_id;
	private String member_name;
	private String user_id;
	public String getMember_authority() {
		return member_authority;
	}
	public String getMember_begin() {
		return member_begin;
	}
	public String getMember_exp() {
		return member_exp;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getMember_name() {
		return member_name;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setMember_authority(String member_authority) {
		this.member_authority = member_authority;
	}
	public void setMember_begin(String member_begin) {
		this.member_begin = member_begin;
	}
	public void setMember_exp(String member_exp) {
		this.member_exp = member_exp;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
