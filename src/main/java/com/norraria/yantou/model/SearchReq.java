/*
 * Wraps a single search_info string for a search request; it is null until setSearch_info is
 * called.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class SearchReq  implements Serializable{

	private static final long serialVersionUID = -5045615501343281182L;
	
	private String search_info;

	public String getSearch_info() {
		return search_info;
	}

	public void setSearch_info(String search_info) {
		this.search_info = search_info;
	}
	
	
	

}
