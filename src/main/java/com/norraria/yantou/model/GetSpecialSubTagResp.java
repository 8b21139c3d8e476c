package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * A sub tag together with its parent. p_tag_id and p_tag_name describe the parent tag and p_s_id
 * its first-level class. tag_s_id and tag_s_name give this tag's second-level class. This type is
 * the element type of concern_sub_tags in GetConcernTagsResp.
 */
public class GetSpecialSubTagResp implements Serializable {
	/**
	 * 子标签一级分类
	 */
	private String p_s_id;
	/**
	 * 父标签id
	 */
	private String p_tag_id;
	/**
	 * 父标签名称
	 */
	private String p_tag_name;
	/**
	 * 标签id
	 */
	private String tag_id;
	/**
	 * 标签标题
	 */
	private String tag_l_name;
	/**
	 * 子标签二级分类
	 */
	private String tag_s_id;
	/**
	 * 标签二级分类名称
	 */
	private String tag_s_name;
	/**
	 * @return the p_s_id
	 */
	public String getP_s_id() {
		return p_s_id;
	}
	/**
	 * @return the p_tag_id
	 */
	public String getP_tag_id() {
		return p_tag_id;
	}
	/**
	 * @return the p_tag_name
	 */
	public String getP_tag_name() {
		return p_tag_name;
	}
	/**
	 * @return the tag_id
	 */
	public String getTag_id() {
		return tag_id;
	}
	/**
	 * @return the tag_l_name
	 */
	public String getTag_l_name() {
		return tag_l_name;
	}
	/**
	 * @return the tag_s_id
	 */
	public String getTag_s_id() {
		return tag_s_id;
	}
	/**
	 * @return the tag_s_name
	 */
	public String getTag_s_name() {
		return tag_s_name;
	}
	/**
	 * @param p_s_id the p_s_id to set
	 */
	public void setP_s_id(String p_s_id) {
		this.p_s_id = p_s_id;
	}
	/**
	 * @param p_tag_id the p_tag_id to set
	 */
	public void setP_tag_id(String p_tag_id) {
		this.p_tag_id = p_tag_id;
	}
	/**
	 * @param p_tag_name the p_tag_name to set
	 */
	public void setP_tag_name(String p_tag_name) {
		this.p_tag_name = p_tag_name;
	}
	/**
	 * @param tag_id the tag_id to set
	 */
	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}
	/**
	 * @param tag_l_name the tag_l_name to set
	 */
	public void setTag_l_name(String tag_l_name) {
		this.tag_l_name = tag_l_name;
	}
	/**
	 * @param tag_s_id the tag_s_id to set
	 */
	public void setTag_s_id(String tag_s_id) {
		this.tag_s_id = tag_s_id;
	}
	/**
	 * @param tag_s_name the tag_s_name to set
	 */
	public void setTag_s_name(String tag_s_name) {
		this.tag_s_name = tag_s_name;
	}
	private static final long serialVersionUID = -9098551141263576484L;
}
