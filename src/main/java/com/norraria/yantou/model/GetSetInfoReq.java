package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Lookup by set_key, the one required field. It uses the same key name as GetSetInfoResp.
 */
public class GetSetInfoReq implements Serializable {

	/**
	 * 配置key（必填）
	 */
	private String set_key;

	/**
	 * @return the set_key
	 */
	public String getSet_key() {
		return set_key;
	}

	/**
	 * @param set_key the set_key to set
	 */
	public void setSet_key(String set_key) {
		this.set_key = set_key;
	}

	private static final long serialVersionUID = -3098105457585454003L;
	
}
