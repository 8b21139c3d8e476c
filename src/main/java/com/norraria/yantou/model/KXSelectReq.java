/*
 * Request holder for selecting kx items: an id, a post time, a user id, tag lists and a stars
 * count, each exposed by a getter and setter.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class KXSelectReq implements Serializable{
	
	private static final long serialVersionUID = -3089638861764591741L;
	
	private String kx_id;
	private String post_time;
	private String user_id;
	/**
	 * The tag lists are stored by reference exactly as passed to the setters, so later changes to
	 * the caller's list show up here.
	 */
	private List<String> sub_tags;
	public String getKx_id() {
		return kx_id;
	}
	public List<String> getMain_tags() {
		return main_tags;
	}
	public String getPost_time() {
		return post_time;
	}
	public int getStars() {
		return stars;
	}
	public List<String> getSub_tags() {
		return sub_tags;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setKx_id(String kx_id) {
		this.kx_id = kx_id;
	}
	public void setMain_tags(List<String> main_tags) {
		this.main_tags = main_tags;
	}
	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
	public void setStars(int stars) {
		this.stars = stars;
	}
	public void setSub_tags(List<String> sub_tags) {
		this.sub_tags = sub_tags;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
	private List<String> main_tags;
	
	/**
	 * Defaults to 0 when the caller never sets it.
	 */
	private int stars;
	
	
	

}
