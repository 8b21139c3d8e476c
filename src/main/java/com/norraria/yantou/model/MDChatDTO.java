/*
 * Envelope around a single MDChatContent with service_type, action and msg_type strings; it only
 * stores and returns these values.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class MDChatDTO implements Serializable {

	private static final long serialVersionUID = 2735575297420183911L;
	
	private String service_type;
	private String action;
	private MDChatContent content;
	/**
	 * This msg_type is a String, while MDChatContent's msg_type is an int, and the two are never
	 * compared or copied here.
	 */
	private String msg_type;
	public String getAction() {
		return action;
	}
	public MDChatContent getContent() {
		return content;
	}
	public String getMsg_type() {
		return msg_type;
	}
	public String getService_type() {
		return service_type;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setContent(MDChatContent content) {
		this.content = content;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
	
	
}
