/*
 * Carries the result of creating a payment: two QR code strings, an order id, and a sign,
 * timestamp and noncestr, all held as strings with plain accessors.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class PayResp implements Serializable {
	
	private static final long serialVersionUID = -4840433017265760989L;
	
	private String ali_qr_code;
	private String wx_qr_code;
	private String order_id;
	/**
	 * sign is stored and returned unchanged; nothing here computes or verifies it.
	 */
	private String sign;
	/**
	 * timestamp is a String, so no numeric or date parsing happens here; it is returned exactly as
	 * set.
	 */
	private String timestamp;
	private String noncestr;
	public String getAli_qr_code() {
		return ali_qr_code;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getSign() {
		return sign;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getWx_qr_code() {
		return wx_qr_code;
	}
	public void setAli_qr_code(String ali_qr_code) {
		this.ali_qr_code = ali_qr_code;
	}
	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setWx_qr_code(String wx_qr_code) {
		this.wx_qr_code = wx_qr_code;
	}
	
	
	
	

}
