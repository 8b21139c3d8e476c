/*
 * Holds one device's push-notification settings as plain fields with getters and setters. Nothing
 * here checks the values, so null, or a code outside the listed ranges, is stored exactly as
 * given.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class GetJpushSetResp implements Serializable {

	/**
	 * 推送设备
	 */
	private String device_code;
	/**
	 * 是否接受推送(0-不接受，1-接受)
	 */
	private int need_push;
	/**
	 * 推送类型(0-不接受，1-震动，2-声音，3-震动和声音)
	 */
	private String remind_type;
	/**
	 * 是否开启静默推送(0-否，1-是)
	 */
	private String silence_push;
	/**
	 * 静默推送结束时间（24小时制：09:00）
	 */
	private String silence_push_end;
	/**
	 * 静默推送开始时间（24小时制：19:00）
	 */
	private String silence_push_start;
	public String getDevice_code() {
		return device_code;
	}
	public int getNeed_push() {
		return need_push;
	}
	public String getRemind_type() {
		return remind_type;
	}
	public String getSilence_push() {
		return silence_push;
	}
	public String getSilence_push_end() {
		return silence_push_end;
	}
	public String getSilence_push_start() {
		return silence_push_start;
	}
	public void setDevice_code(String device_code) {
		this.device_code = device_code;
	}
	public void setNeed_push(int need_push) {
		this.need_push = need_push;
	}
	public void setRemind_type(String remind_type) {
		this.remind_type = remind_type;
	}
	public void setSilence_push(String silence_push) {
		this.silence_push = silence_push;
	}
	public void setSilence_push_end(String silence_push_end) {
		this.silence_push_end = silence_push_end;
	}
	public void setSilence_push_start(String silence_push_start) {
		this.silence_push_start = silence_push_start;
	}
	/**
	 * A fixed ID keeps previously serialized instances loadable after compatible edits to the
	 * class. Changing it makes that data fail to deserialize.
	 */
	private static final long serialVersionUID = -4514463378098648459L;
}
