/*
 * Describes one menu entry of a live channel. It stores the channel, name, type, position and
 * content references as given, with no checks.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class HDDetailMenus implements Serializable {
	public String getChannelId() {
		return channelId;
	}

	public int getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public int getMenuType() {
		return menuType;
	}

	public int getOrder() {
		return order;
	}

	public String getRichTextUrl() {
		return richTextUrl;
	}

	public String getVideos() {
		return videos;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setRichTextUrl(String richTextUrl) {
		this.richTextUrl = richTextUrl;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}

	/**
	 * channelId is a String here but an int in HDBaseIno and HDSubjectInfo. Comparing them
	 * therefore needs a conversion.
	 */
	private String channelId;
	private int menuId;
	private String menuName;
	/**
	 * A new instance holds 0, which is none of the listed codes. An unset menu matches no type.
	 */
	private int menuType;//	  1：文件，2：音频，3：视频，4：直播,5富文本，6回放视视频
	/**
	 * This position is only stored; nothing in this class sorts menus by it.
	 */
	private int order;
	private String richTextUrl;
	private String videos;
	private static final long serialVersionUID = -6665775022270344251L;

}
