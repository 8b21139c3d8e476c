package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * env is the only field marked required. source_type takes "1" for launch page or "2" for guide
 * image, as strings, not ints.
 */
public class GetResourceReq implements Serializable {

	/**
	 *配置环境(必填)
	 */
	private String env;
	/**
	 *资源ID
	 */
	private String source_id;
	/**
	 *位置
	 */
	private String source_location;
	/**
	 *资源类型(1- 启动页，2- 引导图)
	 */
	private String source_type;
	/**
	 * @return the env
	 */
	public String getEnv() {
		return env;
	}
	/**
	 * @return the source_id
	 */
	public String getSource_id() {
		return source_id;
	}
	/**
	 * @return the source_location
	 */
	public String getSource_location() {
		return source_location;
	}
	/**
	 * @return the source_type
	 */
	public String getSource_type() {
		return source_type;
	}
	/**
	 * @param env the env to set
	 */
	public void setEnv(String env) {
		this.env = env;
	}
	/**
	 * @param source_id the source_id to set
	 */
	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}
	/**
	 * @param source_location the source_location to set
	 */
	public void setSource_location(String source_location) {
		this.source_location = source_location;
	}
	/**
	 * @param source_type the source_type to set
	 */
	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}
	
	/**
	 * Changing this value breaks deserialization of instances serialized before.
	 */
	private static final long serialVersionUID = 4384286242364188030L;

	
}
