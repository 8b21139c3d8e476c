package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * One resource entry. Every field is a String that defaults to null, and the setters store values
 * as given. resource_type lists no codes here, so check values before matching them against
 * source_type.
 */
public class GetResourceResp implements Serializable {
	/**
	 *资源描述
	 */
	private String resource_context;
	/**
	 *资源图标
	 */
	private String resource_icon;
	/**
	 *资源ID
	 */
	private String resource_id;
	/**
	 *资源类型
	 */
	private String resource_type;
	/**
	 *资源访问地址
	 */
	private String resource_url;
	/**
	 * @return the resource_context
	 */
	public String getResource_context() {
		return resource_context;
	}
	/**
	 * @return the resource_icon
	 */
	public String getResource_icon() {
		return resource_icon;
	}
	/**
	 * @return the resource_id
	 */
	public String getResource_id() {
		return resource_id;
	}
	/**
	 * @return the resource_type
	 */
	public String getResource_type() {
		return resource_type;
	}
	/**
	 * @return the resource_url
	 */
	public String getResource_url() {
		return resource_url;
	}
	/**
	 * @param resource_context the resource_context to set
	 */
	public void setResource_context(String resource_context) {
		this.resource_context = resource_context;
	}
	/**
	 * @param resource_icon the resource_icon to set
	 */
	public void setResource_icon(String resource_icon) {
		this.resource_icon = resource_icon;
	}
	/**
	 * @param resource_id the resource_id to set
	 */
	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}
	/**
	 * @param resource_type the resource_type to set
	 */
	public void setResource_type(String resource_type) {
		this.resource_type = resource_type;
	}
	/**
	 * @param resource_url the resource_url to set
	 */
	public void setResource_url(String resource_url) {
		this.resource_url = resource_url;
	}
	/**
	 * Changing this value breaks deserialization of instances serialized before.
	 */
	private static final long serialVersionUID = -6167697807794312484L;
}
