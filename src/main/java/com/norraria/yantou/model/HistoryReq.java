/*
 * Holds two ints, current and size, which start at 0 and are not range-checked, plus a user_id
 * string that stays null until set; it is Serializable with a fixed serialVersionUID.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class HistoryReq implements Serializable{

	private static final long serialVersionUID = -2899710838472329209L;
	private int current; 
	private int size; 
	private String user_id ;
	public int getCurrent() {
		return current;
	}
	public int getSize() {
		return size;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	

}
