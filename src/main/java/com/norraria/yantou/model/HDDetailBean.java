/*
 * Groups everything a live channel's detail view needs: base info, a menu list, product info,
 * subscription info, a reg flag and a token. The setters assign references directly. The getters
 * therefore return the very objects and list that were set, and later changes made through them
 * show up here.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class HDDetailBean implements Serializable {
	private HDBaseIno baseInfo;
	private boolean reg;
	private List<HDDetailMenus> menus;
	private HDProductInfo productInfo;
	public HDProductInfo getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(HDProductInfo productInfo) {
		this.productInfo = productInfo;
	}
	public HDSubjectInfo getSubjectInfo() {
		return subjectInfo;
	}
	public void setSubjectInfo(HDSubjectInfo subjectInfo) {
		this.subjectInfo = subjectInfo;
	}
	/**
	 * This field is declared after its accessors. Field order has no effect on how Java compiles
	 * or serializes the class.
	 */
	private HDSubjectInfo subjectInfo;
	private String token;
	public HDBaseIno getBaseInfo() {
		return baseInfo;
	}
	public List<HDDetailMenus> getMenus() {
		return menus;
	}
	public String getToken() {
		return token;
	}
	/**
	 * The boolean reg starts false on a new instance.
	 */
	public boolean isReg() {
		return reg;
	}
	public void setBaseInfo(HDBaseIno baseInfo) {
		this.baseInfo = baseInfo;
	}
	public void setMenus(List<HDDetailMenus> menus) {
		this.menus = menus;
	}
	public void setReg(boolean reg) {
		this.reg = reg;
	}
	public void setToken(String token) {
		this.token = token;
	}
	private static final long serialVersionUID = 5655240643630341641L;
}
