/*
 * Groups what a login returns: a token, a user_member_info object, an authority_info list and
 * basic profile strings, all set and read through plain accessors with no checks.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable{

	/**
	 * Pinned so that serialized login data stays readable across compatible edits of this class.
	 */
	private static final long serialVersionUID = -6482600665277182547L;
	
	
	private String token;
	private UserMemberInfo user_member_info;
	/**
	 * Stored by reference as passed to setAuthority_info; it is null until set, so callers cannot
	 * assume an empty list.
	 */
	private List<AuthorityInfo> authority_info;
	
	private String user_id;
	private String short_msg;
	private String nickname;
	/**
	 * Held as a raw string; no URL parsing or validation happens here.
	 */
	private String headimgurl;
	public List<AuthorityInfo> getAuthority_info() {
		return authority_info;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public String getNickname() {
		return nickname;
	}
	public String getShort_msg() {
		return short_msg;
	}
	public String getToken() {
		return token;
	}
	public String getUser_id() {
		return user_id;
	}
	public UserMemberInfo getUser_member_info() {
		return user_member_info;
	}
	public void setAuthority_info(List<AuthorityInfo> authority_info) {
		this.authority_info = authority_info;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setShort_msg(String short_msg) {
		this.short_msg = short_msg;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_member_info(UserMemberInfo user_member_info) {
		this.user_member_info = user_member_info;
	}
	
	
	
	
	
}
