/*
 * Records one user's subscription to a channel together with the settings of its SMS reminder. The
 * values are stored as given, without checks.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class HDSubjectInfo implements Serializable{
	private int channelId;
	/**
	 * smsPushState is an int, so it reads 0 until set. An unset state cannot be told apart from an
	 * explicit 0.
	 */
	private int smsPushState;
	/**
	 * Both times are kept as raw Strings, so no parsing or ordering checks happen here.
	 */
	private String smsPushTime;
	private String subscrTime;
	private String userId;
	private String userPhone;
	public int getChannelId() {
		return channelId;
	}
	public int getSmsPushState() {
		return smsPushState;
	}
	public String getSmsPushTime() {
		return smsPushTime;
	}
	public String getSubscrTime() {
		return subscrTime;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public void setSmsPushState(int smsPushState) {
		this.smsPushState = smsPushState;
	}
	public void setSmsPushTime(String smsPushTime) {
		this.smsPushTime = smsPushTime;
	}
	public void setSubscrTime(String subscrTime) {
		this.subscrTime = subscrTime;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	/**
	 * A fixed ID keeps previously serialized instances loadable.
	 */
	private static final long serialVersionUID = -3679109976796935798L;
}
