/*
 * Serializable request holder with three String fields for a trace resource and its user; each
 * setter stores its argument unchanged, so null or empty input is kept as is.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class UploadTraceInfoReq implements Serializable{
	private static final long serialVersionUID = 3622258602555323840L;
	private String trace_resource_id;
	/**
	 * The type is free-form text here; no set of allowed values is enforced.
	 */
	private String trace_resource_type;
	private String user_id;
	public String getTrace_resource_id() {
		return trace_resource_id;
	}
	public String getTrace_resource_type() {
		return trace_resource_type;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setTrace_resource_id(String trace_resource_id) {
		this.trace_resource_id = trace_resource_id;
	}
	public void setTrace_resource_type(String trace_resource_type) {
		this.trace_resource_type = trace_resource_type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
