/*
 * Bundles four separate lists, one each of ActivityBean, ArticleBean, KXBean and TopicBean, stored
 * and returned by reference with no copying. Any list may be null until it is set. Serializing
 * requires each non-null list and its elements to be serializable.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class HotRecommendResp implements Serializable{

	private static final long serialVersionUID = -6831171806909180110L;
	private List<ActivityBean> activity;

	private List<ArticleBean> article;

	private List<KXBean> kx;

	private List<TopicBean> topic;

	public List<ActivityBean> getActivity() {
		return activity;
	}

	public List<ArticleBean> getArticle() {
		return article;
	}

	public List<KXBean> getKx() {
		return kx;
	}

	public List<TopicBean> getTopic() {
		return topic;
	}

	public void setActivity(List<ActivityBean> activity) {
		this.activity = activity;
	}

	public void setArticle(List<ArticleBean> article) {
		this.article = article;
	}

	public void setKx(List<KXBean> kx) {
		this.kx = kx;
	}

	public void setTopic(List<TopicBean> topic) {
		this.topic = topic;
	}

}
