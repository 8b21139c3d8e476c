/*
 * Holds one kx item as returned from a select, with the same string, int and boolean fields as
 * KXBean plus excuete_time, html_contexts and publish_id. Every member is a direct getter or
 * setter over its field, so no value is computed, checked or defaulted beyond Java's null, 0 and
 * false. As in KXBean, main_tags and sub_tags are single strings here, while KXSelectReq sends
 * them as lists; this class does no conversion between the two.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class KXSelectResp implements Serializable{

	/**
	 * Fixed so that serialized responses remain compatible across edits that keep the field
	 * layout; changing it breaks reading older serialized data.
	 */
	private static final long serialVersionUID = -6706424214344802117L;
	
	/**
	 * This time value, like modify_time and post_time, is a plain string, so no format or ordering
	 * is enforced.
	 */
	private String excuete_time;
	private String images;
	private String voice;
	private String source;
	private String links;
	private String kx_id;
	private String title;
	private String html_content;
	private String page_type;
	/**
	 * puber_id and publish_id are separate fields with separate accessors; setting one leaves the
	 * other null.
	 */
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
	 * html_contexts sits beside html_content; both are independent strings, and neither is derived
	 * from the other.
	 */
	private String html_contexts;
	private String publish_id;
	/**
	 * stars defaults to 0, and the three flags below default to false when the source never sets
	 * them.
	 */
	private int stars;
	private boolean isnative;
	private boolean is_pro;
	private boolean is_collected;
	public String getExcuete_time() {
		return excuete_time;
	}
	public String getHtml_content() {
		return html_content;
	}
	public String getHtml_contexts() {
		return html_contexts;
	}
	public String getImages() {
		return images;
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
	public String getPublish_id() {
		return publish_id;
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
	 * Only the is-prefixed accessor exists for is_collected here, whereas KXBean also offers
	 * getIs_collected, so code that reads the flag through the get form works only with KXBean.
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
	public void setExcuete_time(String excuete_time) {
		this.excuete_time = excuete_time;
	}
	public void setHtml_content(String html_content) {
		this.html_content = html_content;
	}
	public void setHtml_contexts(String html_contexts) {
		this.html_contexts = html_contexts;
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
	public void setPublish_id(String publish_id) {
		this.publish_id = publish_id;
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
