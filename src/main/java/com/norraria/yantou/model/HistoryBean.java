/*
 * Carries one record of many mixed fields: mostly strings, plus a list of ArticleBean items, a
 * Date, and a few numeric and boolean values. Every field is reached only through a plain getter
 * and setter pair that stores or returns the value as is, with no parsing, validation or copying.
 * The class is Serializable, so the whole object graph is written by Java serialization, including
 * the list and the Date. Nothing here requires any field to be set, so a new instance holds nulls,
 * zeros and false until a caller fills it.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Instances compare by identity because equals and hashCode are not overridden, so two beans with
 * the same field values count as different keys in a set or map.
 */
public class HistoryBean implements Serializable{

	/**
	 * Fixed serial version, so streams written before a field was added or removed still read
	 * back, with absent fields left at their defaults. Changing an existing field's type still
	 * breaks reading of older streams.
	 */
	private static final long serialVersionUID = -1276320222713710792L;
	private String addr;
	/**
	 * Held separately from price below. The class never relates or converts the two, so callers
	 * must choose the one they mean.
	 */
	private double artPrice;
	/**
	 * Plain booleans default to false, so an unset flag reads the same as an explicit false.
	 */
	private boolean is_pro;
	private boolean is_author_pro;
	private String html_contexts;
	private String html_pro;
	private String voice;
	private String mtel;
	private String banner;
	/**
	 * Kept as a String, like focus_number, so no numeric parsing or range check happens here.
	 * Callers that need a number must parse it and handle non-numeric text.
	 */
	private String article_number;
	private String source;
	private double price;
	private String email;
	private String puber_name;
	/**
	 * Serialized along with this object, so when it is non-null, both the list implementation and
	 * every ArticleBean in it must be serializable, or writing throws NotSerializableException.
	 */
	private List<ArticleBean> article_select_ret_slice;
	private int article_count;
	/**
	 * The only Date-typed field; the other time values here are plain strings that this class
	 * never parses or compares.
	 */
	private Date birth_day;
	private String organization;
	/**
	 * A long, unlike the int id below, so the two identifiers cannot be mixed without a cast.
	 */
	private long channelId;
	private String channelName;
	private String html_content;
	private String kx_contents;
	private String modify_time;
	private String keyword_name;
	private String is_jingxuan;
	private String hot_flag;
	private int id;
	private String keywords;
	private String post_time;
	private String sub_tags;
	private String author_occu;
	/**
	 * Counters such as uv, pv and stars are ints that start at 0 and accept any value, including
	 * negatives, since the setters do not check.
	 */
	private int uv;
	private String main_tags_cn;
	private String sub_tags_cn;
	private int pv;
	private String images;
	/**
	 * A real boolean, while is_jingxuan and is_original are stored as strings whose values this
	 * class never interprets.
	 */
	private boolean is_collected;
	private String puber_id;
	private String title;
	private String gender;
	private String main_tags;
	private String tags;
	private String author_name;
	private String links;
	private String html;
	private String kx_id;
	private String is_original;
	private String author_desc;
	private String publish_id;
	private String upload_time;
	private String trace_time;
	private String valid;
	private String latest_update_time;
	private String summary;
	private String trace_resource_id;
	private String topic_id;
	private String puber_head_img;
	private String trace_type;
	private int stars;
	private String trace_resource_type;
	private String author_head_img;
	private String begin_time;
	private String cover_img;
	private String author_id;
	private String article_id;
	private String focus_number;
	// 直播使用
	private int liveShowstatus;
	/**
	 * The dollar sign is a legal Java identifier character. Any getter, setter or outside mapping
	 * keyed on this name must spell it exactly.
	 */
	private String liveShowstatus_$lableItem;
	/**
	 * Camel-case startTime sits beside snake-case begin_time. They are independent fields, and
	 * setting one does not affect the other.
	 */
	private String startTime;

	public String getAddr() {
		return addr;
	}

	public double getArtPrice() {
		return artPrice;
	}

	public int getArticle_count() {
		return article_count;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getArticle_number() {
		return article_number;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object and
	 * in anything else holding the same list.
	 */
	public List<ArticleBean> getArticle_select_ret_slice() {
		return article_select_ret_slice;
	}

	public String getAuthor_desc() {
		return author_desc;
	}

	public String getAuthor_head_img() {
		return author_head_img;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public String getAuthor_occu() {
		return author_occu;
	}

	public String getBanner() {
		return banner;
	}

	public String getBegin_time() {
		return begin_time;
	}

	/**
	 * Returns the stored Date object, which is mutable, so calling setTime on the result also
	 * changes this bean's value.
	 */
	public Date getBirth_day() {
		return birth_day;
	}

	public long getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getCover_img() {
		return cover_img;
	}

	public String getEmail() {
		return email;
	}

	public String getFocus_number() {
		return focus_number;
	}

	public String getGender() {
		return gender;
	}

	public String getHot_flag() {
		return hot_flag;
	}

	public String getHtml() {
		return html;
	}

	public String getHtml_content() {
		return html_content;
	}

	public String getHtml_contexts() {
		return html_contexts;
	}

	public String getHtml_pro() {
		return html_pro;
	}

	public int getId() {
		return id;
	}

	public String getImages() {
		return images;
	}

	public String getIs_jingxuan() {
		return is_jingxuan;
	}

	public String getIs_original() {
		return is_original;
	}

	public String getKeyword_name() {
		return keyword_name;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getKx_contents() {
		return kx_contents;
	}

	public String getKx_id() {
		return kx_id;
	}

	public String getLatest_update_time() {
		return latest_update_time;
	}

	public String getLinks() {
		return links;
	}

	public int getLiveShowstatus() {
		return liveShowstatus;
	}

	public String getLiveShowstatus_$lableItem() {
		return liveShowstatus_$lableItem;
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

	public String getMtel() {
		return mtel;
	}

	public String getOrganization() {
		return organization;
	}

	public String getPost_time() {
		return post_time;
	}

	public double getPrice() {
		return price;
	}

	public String getPuber_head_img() {
		return puber_head_img;
	}

	public String getPuber_id() {
		return puber_id;
	}

	public String getPuber_name() {
		return puber_name;
	}

	public String getPublish_id() {
		return publish_id;
	}

	public int getPv() {
		return pv;
	}

	public String getSource() {
		return source;
	}

	public int getStars() {
		return stars;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSub_tags() {
		return sub_tags;
	}

	public String getSub_tags_cn() {
		return sub_tags_cn;
	}

	public String getSummary() {
		return summary;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getTrace_resource_id() {
		return trace_resource_id;
	}

	public String getTrace_resource_type() {
		return trace_resource_type;
	}

	public String getTrace_time() {
		return trace_time;
	}

	public String getTrace_type() {
		return trace_type;
	}

	public String getUpload_time() {
		return upload_time;
	}

	public int getUv() {
		return uv;
	}

	public String getValid() {
		return valid;
	}

	public String getVoice() {
		return voice;
	}

	/**
	 * Boolean accessors put the is prefix on fields that already start with is_, giving names such
	 * as isIs_author_pro. Renaming them changes the bean property names derived from these
	 * methods.
	 */
	public boolean isIs_author_pro() {
		return is_author_pro;
	}

	public boolean isIs_collected() {
		return is_collected;
	}

	public boolean isIs_pro() {
		return is_pro;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setArtPrice(double artPrice) {
		this.artPrice = artPrice;
	}

	public void setArticle_count(int article_count) {
		this.article_count = article_count;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setArticle_number(String article_number) {
		this.article_number = article_number;
	}

	public void setArticle_select_ret_slice(
			List<ArticleBean> article_select_ret_slice) {
		// Stores the caller's list reference without copying. A null argument is accepted and
		// later returned unchanged by the getter.
		this.article_select_ret_slice = article_select_ret_slice;
	}

	public void setAuthor_desc(String author_desc) {
		this.author_desc = author_desc;
	}

	public void setAuthor_head_img(String author_head_img) {
		this.author_head_img = author_head_img;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public void setAuthor_occu(String author_occu) {
		this.author_occu = author_occu;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public void setBirth_day(Date birth_day) {
		// Keeps the passed Date by reference, so later changes the caller makes to that Date are
		// seen here.
		this.birth_day = birth_day;
	}

	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFocus_number(String focus_number) {
		this.focus_number = focus_number;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHot_flag(String hot_flag) {
		this.hot_flag = hot_flag;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setHtml_content(String html_content) {
		this.html_content = html_content;
	}

	public void setHtml_contexts(String html_contexts) {
		this.html_contexts = html_contexts;
	}

	public void setHtml_pro(String html_pro) {
		this.html_pro = html_pro;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setIs_author_pro(boolean is_author_pro) {
		this.is_author_pro = is_author_pro;
	}

	public void setIs_collected(boolean is_collected) {
		this.is_collected = is_collected;
	}

	public void setIs_jingxuan(String is_jingxuan) {
		this.is_jingxuan = is_jingxuan;
	}

	public void setIs_original(String is_original) {
		this.is_original = is_original;
	}

	public void setIs_pro(boolean is_pro) {
		this.is_pro = is_pro;
	}

	public void setKeyword_name(String keyword_name) {
		this.keyword_name = keyword_name;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setKx_contents(String kx_contents) {
		this.kx_contents = kx_contents;
	}

	public void setKx_id(String kx_id) {
		this.kx_id = kx_id;
	}

	public void setLatest_update_time(String latest_update_time) {
		this.latest_update_time = latest_update_time;
	}

	public void setLinks(String links) {
		this.links = links;
	}

	public void setLiveShowstatus(int liveShowstatus) {
		this.liveShowstatus = liveShowstatus;
	}

	public void setLiveShowstatus_$lableItem(
			String liveShowstatus_$lableItem) {
		this.liveShowstatus_$lableItem = liveShowstatus_$lableItem;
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

	public void setMtel(String mtel) {
		this.mtel = mtel;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPuber_head_img(String puber_head_img) {
		this.puber_head_img = puber_head_img;
	}

	public void setPuber_id(String puber_id) {
		this.puber_id = puber_id;
	}

	public void setPuber_name(String puber_name) {
		this.puber_name = puber_name;
	}

	public void setPublish_id(String publish_id) {
		this.publish_id = publish_id;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setSub_tags(String sub_tags) {
		this.sub_tags = sub_tags;
	}

	public void setSub_tags_cn(String sub_tags_cn) {
		this.sub_tags_cn = sub_tags_cn;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setTrace_resource_id(String trace_resource_id) {
		this.trace_resource_id = trace_resource_id;
	}

	public void setTrace_resource_type(String trace_resource_type) {
		this.trace_resource_type = trace_resource_type;
	}

	public void setTrace_time(String trace_time) {
		this.trace_time = trace_time;
	}

	public void setTrace_type(String trace_type) {
		this.trace_type = trace_type;
	}

	public void setUpload_time(String upload_time) {
		this.upload_time = upload_time;
	}

	public void setUv(int uv) {
		this.uv = uv;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}
}
