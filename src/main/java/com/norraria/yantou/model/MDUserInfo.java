/*
 * Holds a user's numeric id, assign and outer ids, avatar, nick and several open-id and hash
 * strings, each with a direct getter and setter and no validation.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class MDUserInfo implements Serializable{
	
	/**
	 * Fixed so that serialized user records stay readable across compatible edits of the class.
	 */
	private static final long serialVersionUID = 5625387574546417752L;
	
		/**
		 * id is a primitive long, so an unset id reads as 0, while the String ids below read as
		 * null.
		 */
		private long id;
		private String assign_id;
		private String outer_id;
		private String avatar;
		private String nick;
		/**
		 * Each open-id field is independent; any number of them may be null, and nothing here
		 * requires at least one of them to be set.
		 */
		private String qq_open_id;
		private String wb_open_id;
		private String wx_open_id;
		private String dingding_open_id;
		private String wx_union_id;
		private String hash_id;
		public String getAssign_id() {
			return assign_id;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getDingding_open_id() {
			return dingding_open_id;
		}
		public String getHash_id() {
			return hash_id;
		}
		public long getId() {
			return id;
		}
		public String getNick() {
			return nick;
		}
		public String getOuter_id() {
			return outer_id;
		}
		public String getQq_open_id() {
			return qq_open_id;
		}
		public String getWb_open_id() {
			return wb_open_id;
		}
		public String getWx_open_id() {
			return wx_open_id;
		}
		public String getWx_union_id() {
			return wx_union_id;
		}
		public void setAssign_id(String assign_id) {
			this.assign_id = assign_id;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public void setDingding_open_id(String dingding_open_id) {
			this.dingding_open_id = dingding_open_id;
		}
		public void setHash_id(String hash_id) {
			this.hash_id = hash_id;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setNick(String nick) {
			this.nick = nick;
		}
		public void setOuter_id(String outer_id) {
			this.outer_id = outer_id;
		}
		public void setQq_open_id(String qq_open_id) {
			this.qq_open_id = qq_open_id;
		}
		public void setWb_open_id(String wb_open_id) {
			this.wb_open_id = wb_open_id;
		}
		public void setWx_open_id(String wx_open_id) {
			this.wx_open_id = wx_open_id;
		}
		public void setWx_union_id(String wx_union_id) {
			this.wx_union_id = wx_union_id;
		}
		
		
}
