package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

/**
 * Followed main tags and followed sub tags are kept as two separate lists. Each stays null until
 * its setter is called.
 */
public class GetConcernTagsResp implements Serializable{

	private List<GetConcernMainTagResp> concern_main_tags;
	private List<GetSpecialSubTagResp> concern_sub_tags;
	
	/**
	 * @return the concern_main_tags
	 */
	public List<GetConcernMainTagResp> getConcern_main_tags() {
		return concern_main_tags;
	}
	/**
	 * @return the concern_sub_tags
	 */
	public List<GetSpecialSubTagResp> getConcern_sub_tags() {
		return concern_sub_tags;
	}
	/**
	 * @param concern_main_tags the concern_main_tags to set
	 */
	public void setConcern_main_tags(List<GetConcernMainTagResp> concern_main_tags) {
		this.concern_main_tags = concern_main_tags;
	}
	/**
	 * @param concern_sub_tags the concern_sub_tags to set
	 */
	public void setConcern_sub_tags(List<GetSpecialSubTagResp> concern_sub_tags) {
		this.concern_sub_tags = concern_sub_tags;
	}
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 7886673047435885682L;
}
