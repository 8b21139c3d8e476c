/*
 * Adds main_tags and sub_tags strings to PageReq; the tags are single strings here, not lists as
 * in KXSelectReq.
 */
package com.norraria.yantou.model;

public class PROKXDetailReq extends PageReq{

	private static final long serialVersionUID = -1999333346887534455L;
	
	private String main_tags;
	private String sub_tags;
	public String getMain_tags() {
		return main_tags;
	}
	public String getSub_tags() {
		return sub_tags;
	}
	public void setMain_tags(String main_tags) {
		this.main_tags = main_tags;
	}
	public void setSub_tags(String sub_tags) {
		this.sub_tags = sub_tags;
	}
	
	
	
}
