package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Request carrying only kx_id. An id that is never set stays null.
 */
public class GetKXDetailReq  implements Serializable{

	/**
	 * 课程id
	 */
	private String kx_id;

	/**
	 * @return the kx_id
	 */
	public String getKx_id() {
		return kx_id;
	}

	/**
	 * @param kx_id the kx_id to set
	 */
	public void setKx_id(String kx_id) {
		this.kx_id = kx_id;
	}
	private static final long serialVersionUID = 2835877794715522900L;
	
}
