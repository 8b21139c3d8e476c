/*
 * Serializable data holder for one topic: string fields, an int count and two separate lists of
 * ArticleBean, each reached through a plain getter and setter pair. Nothing ties the fields
 * together, so callers fill and read them in any order and must keep them consistent themselves.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable{
	private static final long serialVersionUID = -3529012104155164404L;
	/**
	 * Independent of both lists: it stays 0 until set and is never recomputed from their sizes.
	 */
	private int article_count;
	/**
	 * The setter keeps the caller's list reference, so later edits to that list show through this
	 * bean; null until set.
	 */
	private List<ArticleBean> article_select_ret_slice;
	private String begin_time;
	private String cover_img;
	private String latest_update_time;
	private String summary;
	private String title;
	private String topic_id;
	/**
	 * Kept as a String, not a boolean; no value is checked here.
	 */
	private String valid;
	private List<ArticleBean> contentData;
	
	public int getArticle_count() {
		return article_count;
	}
	public List<ArticleBean> getArticle_select_ret_slice() {
		return article_select_ret_slice;
	}
	public String getBegin_time() {
		return begin_time;
	}
	public List<ArticleBean> getContentData() {
		return contentData;
	}
	public String getCover_img() {
		return cover_img;
	}
	public String getLatest_update_time() {
		return latest_update_time;
	}
	public String getSummary() {
		return summary;
	}
	public String getTitle() {
		return title;
	}
	public String getTopic_id() {
		return topic_id;
	}
	public String getValid() {
		return valid;
	}
	public void setArticle_count(int article_count) {
		this.article_count = article_count;
	}
	public void setArticle_select_ret_slice(
			List<ArticleBean> article_select_ret_slice) {
		this.article_select_ret_slice = article_select_ret_slice;
	}
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}
	public void setContentData(List<ArticleBean> contentData) {
		this.contentData = contentData;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
	public void setLatest_update_time(String latest_update_time) {
		this.latest_update_time = latest_update_time;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	
}
