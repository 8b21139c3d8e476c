package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * One configuration entry. Every field is text, including set_order and set_type, so none are
 * checked as numbers.
 */
public class GetSetInfoResp implements Serializable{
	/**
	 * 配置内容
	 */
	private String set_context;
	/**
	 * 执行方法
	 */
	private String set_func;
	/**
	 * 配置key
	 */
	private String set_key;
	/**
	 * 配置顺序
	 */
	private String set_order;
	/**
	 * 扩展字段
	 */
	private String set_param;
	/**
	 * 配置标题
	 */
	private String set_title;
	/**
	 * 配置类型
	 */
	private String set_type;
	/**
	 * @return the set_context
	 */
	public String getSet_context() {
		return set_context;
	}
	/**
	 * @return the set_func
	 */
	public String getSet_func() {
		return set_func;
	}
	/**
	 * @return the set_key
	 */
	public String getSet_key() {
		return set_key;
	}
	/**
	 * @return the set_order
	 */
	public String getSet_order() {
		// set_order is a String, so a text sort puts "10" before "2". Parse it to a number first
		// when ordering entries.
		return set_order;
	}
	/**
	 * @return the set_param
	 */
	public String getSet_param() {
		return set_param;
	}
	/**
	 * @return the set_title
	 */
	public String getSet_title() {
		return set_title;
	}
	/**
	 * @return the set_type
	 */
	public String getSet_type() {
		return set_type;
	}
	/**
	 * @param set_context the set_context to set
	 */
	public void setSet_context(String set_context) {
		this.set_context = set_context;
	}
	/**
	 * @param set_func the set_func to set
	 */
	public void setSet_func(String set_func) {
		this.set_func = set_func;
	}
	/**
	 * @param set_key the set_key to set
	 */
	public void setSet_key(String set_key) {
		this.set_key = set_key;
	}
	/**
	 * @param set_order the set_order to set
	 */
	public void setSet_order(String set_order) {
		this.set_order = set_order;
	}
	/**
	 * @param set_param the set_param to set
	 */
	public void setSet_param(String set_param) {
		this.set_param = set_param;
	}
	/**
	 * @param set_title the set_title to set
	 */
	public void setSet_title(String set_title) {
		this.set_title = set_title;
	}
	/**
	 * @param set_type the set_type to set
	 */
	public void setSet_type(String set_type) {
		this.set_type = set_type;
	}
	private static final long serialVersionUID = -3230411106715559167L;
}
