package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Fields inherited from PageReq are written by default Java serialization only if PageReq itself
 * is Serializable.
 */
public class GetJpushTaskReq extends PageReq implements Serializable{

	/**关联源类型 (必填)
	 *1- 点评，2- 研透，3-速递 ，4- 直播回放
	 */
	private String relev_source_type;

	/**
	 * @return the relev_source_type
	 */
	public String getRelev_source_type() {
		return relev_source_type;
	}

	/**
	 * @param relev_source_type the relev_source_type to set
	 */
	public void setRelev_source_type(String relev_source_type) {
		this.relev_source_type = relev_source_type;
	}
	private static final long serialVersionUID = 1654143425944249656L;
}
