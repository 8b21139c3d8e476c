/*
 * Holds one kx item as plain mutable state: string fields for text, media, tags and times, an int
 * stars count and three boolean flags, each read and written through its own getter and setter
 * with no validation or derived values. Instances are Serializable with a fixed serialVersionUID,
 * and the getter names keep the underscore field names, so bean-style property names match the
 * fields; for example, getHtml_content gives html_content.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class KXBean implements Serializable{

	/**
	 * Pinned so that serialized instances stay readable after compatible edits to the class;
	 * changing this number makes previously serialized KXBean data fail to deserialize.
	 */
	private static final long serialVersionUID = -4509554835577952919L;
	
	/**
	 * Every String field starts as null and stays null until its setter is called, so callers must
	 * handle missing values.
	 */
	private String images;
	private String voice;
	private String source;
	private String links;
	private String kx_id;
	private String title;
	private String html_content;
	private String page_type;
	private String puber_id;
	private String modify_time;
	private String post_time;
	private String related_content;
	private String target_connect;
	private String kx_contents;
	private String main_tags;
	private String sub_tags;
	private String main_tags_cn;
	private String sub_tags_cn;
	/**
	 * Defaults to 0 when never set; no range is enforced on it.
	 */
	private int stars;
	/**
	 * The boolean flags default to false until set.
	 */
	private boolean isnative;
	private boolean is_pro;
	private boolean is_collected;
	public String getHtml_content() {
		return html_content;
	}
	public String getImages() {
		return images;
	}
	/**
	 * Reads the same field as isIs_collected below, so both accessors always return the same
	 * value.
	 */
	public boolean getIs_collected() {
		return is_collected;
	}
	public String getKx_contents() {
		return kx_contents;
	}
	public String getKx_id() {
		return kx_id;
	}
	public String getLinks() {
		return links;
	}
	public String getMain_tags() {
		return main_tags;
	}
	public String getMain_tags_cn() {
		return main_tags_cn;
	}
	public String getModify_time() {
		return modify_time;
	}
	public String getPage_type() {
		return page_type;
	}
	public String getPost_time() {
		return post_time;
	}
	public String getPuber_id() {
		return puber_id;
	}
	public String getRelated_content() {
		return related_content;
	}
	public String getSource() {
		return source;
	}
	public int getStars() {
		return stars;
	}
	public String getSub_tags() {
		return sub_tags;
	}
	public String getSub_tags_cn() {
		return sub_tags_cn;
	}
	public String getTarget_connect() {
		return target_connect;
	}
	public String getTitle() {
		return title;
	}
	public String getVoice() {
		return voice;
	}
	/**
	 * Second accessor for is_collected; keep it in step with getIs_collected if the field changes.
	 */
	public boolean isIs_collected() {
		return is_collected;
	}
	
	public boolean isIs_pro() {
		return is_pro;
	}
	public boolean isIsnative() {
		return isnative;
	}
	public void setHtml_content(String html_content) {
		this.html_content = html_content;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setIs_collected(boolean is_collected) {
		this.is_collected = is_collected;
	}
	public void setIs_pro(boolean is_pro) {
		this.is_pro = is_pro;
	}
	/**
	 * The setter keeps the field's spelling, so the property is isnative with no underscore,
	 * unlike is_pro and is_collected.
	 */
	public void setIsnative(boolean isnative) {
		this.isnative = isnative;
	}
	public void setKx_contents(String kx_contents) {
		this.kx_contents = kx_contents;
	}
	public void setKx_id(String kx_id) {
		this.kx_id = kx_id;
	}
	public void setLinks(String links) {
		this.links = links;
	}
	public void setMain_tags(String main_tags) {
		this.main_tags = main_tags;
	}
	public void setMain_tags_cn(String main_tags_cn) {
		this.main_tags_cn = main_tags_cn;
	}
	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}
	public void setPage_type(String page_type) {
		this.page_type = page_type;
	}
	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}
	public void setPuber_id(String puber_id) {
		this.puber_id = puber_id;
	}
	public void setRelated_content(String related_content) {
		this.related_content = related_content;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setStars(int stars) {
		this.stars = stars;
	}
	public void setSub_tags(String sub_tags) {
		this.sub_tags = sub_tags;
	}
	public void setSub_tags_cn(String sub_tags_cn) {
		this.sub_tags_cn = sub_tags_cn;
	}
	public void setTarget_connect(String target_connect) {
		this.target_connect = target_connect;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setVoice(String voice) {
		this.voice = voice;
	}
	
	
	
	

	
	
}
