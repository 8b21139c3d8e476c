/*
 * Serializable holder for a user's profile: eleven String fields, each exposed through a getter
 * and setter that read or write the field directly. No validation, trimming or defaults are
 * applied, so every field is null until set and keeps whatever text a caller stores.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable{
	private static final long serialVersionUID = 3601361291119631141L;
	private String card_img;
	private String email;
	private String head_img;
	private String job;
	private String mtel;
	/**
	 * Registration time is plain text, not a date type, so ordering or comparing it depends on the
	 * stored format.
	 */
	private String reg_time;
	private String unit_name;
	private String user_id;
	private String user_name;
	private String user_pwd;
	/**
	 * A String rather than a boolean; callers decide which values count as valid.
	 */
	private String valid;
	public String getCard_img() {
		return card_img;
	}
	public String getEmail() {
		return email;
	}
	public String getHead_img() {
		return head_img;
	}
	public String getJob() {
		return job;
	}
	public String getMtel() {
		return mtel;
	}
	public String getReg_time() {
		return reg_time;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_pwd() {
		return user_pwd;
	}
	public String getValid() {
		return valid;
	}
	public void setCard_img(String card_img) {
		this.card_img = card_img;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setMtel(String mtel) {
		this.mtel = mtel;
	}
	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_pwd(String user_pwd) {
		this.user_pwd = user_pwd;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	
}
