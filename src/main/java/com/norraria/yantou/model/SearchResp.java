/*
 * Groups search results into five separately typed lists, one per result kind, each stored by
 * reference through its setter.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class SearchResp  implements Serializable{
	
	private static final long serialVersionUID = -2316727297636680471L;

	
	
	
	/**
	 * Each list is null rather than empty until its setter runs, so callers must null-check any
	 * list before iterating it.
	 */
	private List<KXBean> kx;
	private List<HDBaseIno> live;
	private List<ArticleBean> article;
	private List<ActivityBean> activity;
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
	public List<HDBaseIno> getLive() {
		return live;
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
	public void setLive(List<HDBaseIno> live) {
		this.live = live;
	}
	public void setTopic(List<TopicBean> topic) {
		this.topic = topic;
	}
	
	

	
}
