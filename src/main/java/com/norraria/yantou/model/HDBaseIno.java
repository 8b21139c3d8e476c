/*
 * Holds one live channel's base information and is nested as baseInfo in HDDetailBean. It is a
 * flat set of String, int and double fields with plain accessors and no validation. Times and
 * addresses stay as raw Strings, so no parsing, formatting or time-zone handling happens here.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class HDBaseIno  implements Serializable{
	private String banner;
	private String channelHashid;
	/**
	 * The channel is identified both by this int and by the String hash id. Nothing here keeps the
	 * two consistent. HDDetailMenus stores channelId as a String, so matching menus to this
	 * channel needs a conversion.
	 */
	private int channelId;
	private String channelName;
	/**
	 * createAt and createTime are separate Strings that are set independently. Nothing ties one to
	 * the other.
	 */
	private String createAt;
	private String createTime;
	private String embedUrl;
	private String hlsPlayAddr;
	private int id;
	private String liveShowstatus;
	/**
	 * `$` is a legal character in a Java identifier. The accessor pair repeats the full name, so
	 * renaming the field means renaming both methods to keep the get/set property matching.
	 */
	private String liveShowstatus_$lableItem;
	/**
	 * Int fields start at 0 on a new instance, and 0 here means "pushing ended". An unset status
	 * therefore cannot be told apart from a real 0. The same holds for pubState and valid.
	 */
	private int liveStatus; //	推流状态：1：在推流 0：结束推流
	private int managerId;//	节目模板id		
	private String managerUsername;//	创建人		
	private String mobileWatchUrl;//	M页观看地址		
	private String optName;//	操作人		
	private String pcWatchUrl;//	pc页观看地址		
	/**
	 * The price is a binary double, so a decimal amount such as 0.1 is only approximated.
	 * HDProductInfo keeps its price as a String instead.
	 */
	private double price;//	直播HD价格		
	private String productid;//	支付js页大id		
	private int pubState;//	是否发布：1-是，0--否		
	/**
	 * pv and uv are ints, capped at 2,147,483,647. The setters store whatever int they receive,
	 * including negative values.
	 */
	private int pv;//	pv值
	private String remarks;//	回放地址		
	private String rtmpPlayAddr;//	推流播流地址		
	private String rtmpPublishAddr;//	推流地址		
	private String startTime;//	开播时间		
	private String updateTime;//	更新时间
	private int uv;//	uv值
	private int valid;//	是否有效：1-是，0--否

	public String getBanner() {
		return banner;
	}

	public String getChannelHashid() {
		return channelHashid;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getCreateAt() {
		return createAt;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEmbedUrl() {
		return embedUrl;
	}

	public String getHlsPlayAddr() {
		return hlsPlayAddr;
	}

	public int getId() {
		return id;
	}

	public String getLiveShowstatus() {
		return liveShowstatus;
	}

	public String getLiveShowstatus_$lableItem() {
		return liveShowstatus_$lableItem;
	}

	public int getLiveStatus() {
		return liveStatus;
	}

	public int getManagerId() {
		return managerId;
	}

	public String getManagerUsername() {
		return managerUsername;
	}

	public String getMobileWatchUrl() {
		return mobileWatchUrl;
	}

	public String getOptName() {
		return optName;
	}

	public String getPcWatchUrl() {
		return pcWatchUrl;
	}

	public double getPrice() {
		return price;
	}

	public String getProductid() {
		return productid;
	}

	public int getPubState() {
		return pubState;
	}

	public int getPv() {
		return pv;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getRtmpPlayAddr() {
		return rtmpPlayAddr;
	}

	public String getRtmpPublishAddr() {
		return rtmpPublishAddr;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getUv() {
		return uv;
	}

	public int getValid() {
		return valid;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setChannelHashid(String channelHashid) {
		this.channelHashid = channelHashid;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEmbedUrl(String embedUrl) {
		this.embedUrl = embedUrl;
	}

	public void setHlsPlayAddr(String hlsPlayAddr) {
		this.hlsPlayAddr = hlsPlayAddr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLiveShowstatus(String liveShowstatus) {
		this.liveShowstatus = liveShowstatus;
	}

	public void setLiveShowstatus_$lableItem(String liveShowstatus_$lableItem) {
		this.liveShowstatus_$lableItem = liveShowstatus_$lableItem;
	}

	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setManagerId(int managerId) {
		this.managerId = managerId;
	}

	public void setManagerUsername(String managerUsername) {
		this.managerUsername = managerUsername;
	}

	public void setMobileWatchUrl(String mobileWatchUrl) {
		this.mobileWatchUrl = mobileWatchUrl;
	}

	public void setOptName(String optName) {
		this.optName = optName;
	}

	public void setPcWatchUrl(String pcWatchUrl) {
		this.pcWatchUrl = pcWatchUrl;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setPubState(int pubState) {
		this.pubState = pubState;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setRtmpPlayAddr(String rtmpPlayAddr) {
		this.rtmpPlayAddr = rtmpPlayAddr;
	}

	public void setRtmpPublishAddr(String rtmpPublishAddr) {
		this.rtmpPublishAddr = rtmpPublishAddr;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUv(int uv) {
		this.uv = uv;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	/**
	 * A fixed ID keeps serialized instances compatible while the class changes.
	 */
	private static final long serialVersionUID = 3044600034264883227L;
}
