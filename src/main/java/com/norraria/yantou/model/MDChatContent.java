/*
 * Represents one chat message with its sender details and flags, and defines a natural order by
 * numeric id so that collections of messages sort in ascending id order. The fields use plain
 * accessors; only compareTo contains logic.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.Date;

public class MDChatContent implements Serializable, Comparable<MDChatContent>{ 
	
	private static final long serialVersionUID = -1055735572159747704L;

	private long id;
	private String title;
	private int priority;
	private String message;
	private boolean is_pushed;
	/**
	 * Stored by reference, so mutating the Date passed to setDateline also changes this message's
	 * timestamp.
	 */
	private Date dateline;
	private int msg_type;
	/**
	 * userid (long) and user_id (String) are independent fields, and nothing keeps them in sync.
	 */
	private long userid;
	private boolean is_admin;
	private String username;
	private String avatar;
	private int admin_type;
	private String assign_id;
	private String user_id;
	private String outer_id;
	
	public int getAdmin_type() {
		return admin_type;
	}
	public String getAssign_id() {
		return assign_id;
	}
	public String getAvatar() {
		return avatar;
	}
	public Date getDateline() {
		return dateline;
	}
	public long getId() {
		return id;
	}
	public boolean getIs_admin() {
		return is_admin;
	}
	public boolean getIs_pushed() {
		return is_pushed;
	}
	public String getMessage() {
		return message;
	}
	public int getMsg_type() {
		return msg_type;
	}
	public String getOuter_id() {
		return outer_id;
	}
	public int getPriority() {
		return priority;
	}
	public String getTitle() {
		return title;
	}
	public String getUser_id() {
		return user_id;
	}
	public long getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public void setAdmin_type(int admin_type) {
		this.admin_type = admin_type;
	}
	public void setAssign_id(String assign_id) {
		this.assign_id = assign_id;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setDateline(Date dateline) {
		this.dateline = dateline;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setIs_admin(boolean is_admin) {
		this.is_admin = is_admin;
	}
	public void setIs_pushed(boolean is_pushed) {
		this.is_pushed = is_pushed;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}
	public void setOuter_id(String outer_id) {
		this.outer_id = outer_id;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUserid(long userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Compares ids explicitly instead of subtracting them, because a long difference cast to int
	 * could overflow and flip the sign; for ids 5 and 9 it returns -1, for 9 and 5 it returns 1,
	 * and for equal ids it returns 0.
	 */
	@Override 
	public int compareTo(MDChatContent content) { 
		// equals is not overridden, so two messages with the same id compare as 0 yet are not
		// equal, and a TreeSet keeps only one of them; a null argument throws
		// NullPointerException.
		return this.getId() < content.getId() ? -1 : (this.getId() == content.getId() ? 0 : 1);
	}
	
	
	
}
