package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * version_code is an int, so releases compare numerically, for example 12 > 9. It reads 0 when
 * never set. version_id and publish_time are plain strings.
 */
public class GetVersionResp implements Serializable{

	/**
	 *发布时间
	 */
	private String publish_time;
	/**
	 *版本编码
	 */
	private int version_code;
	/**
	 *版本ID
	 */
	private String version_id;
	/**
	 *版本下载地址
	 */
	private String version_url;
	/**
	 * @return the publish_time
	 */
	public String getPublish_time() {
		return publish_time;
	}
	/**
	 * @return the version_code
	 */
	public int getVersion_code() {
		return version_code;
	}
	/**
	 * @return the version_id
	 */
	public String getVersion_id() {
		return version_id;
	}
	/**
	 * @return the version_url
	 */
	public String getVersion_url() {
		return version_url;
	}
	/**
	 * @param publish_time the publish_time to set
	 */
	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}
	/**
	 * @param version_code the version_code to set
	 */
	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}
	/**
	 * @param version_id the version_id to set
	 */
	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}
	/**
	 * @param version_url the version_url to set
	 */
	public void setVersion_url(String version_url) {
		this.version_url = version_url;
	}
	private static final long serialVersionUID = 5702200905980353603L;
}
