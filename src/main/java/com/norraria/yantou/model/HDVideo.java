/*
 * Holds twenty-two plain fields, eight ints and fourteen strings, and lets Android pass them
 * between components as a Parcelable. writeToParcel flattens the fields in one fixed order. The
 * Parcel constructor, reached through CREATOR, and readFromParcel read them back in that same
 * order. That shared order is the only thing linking the writing and reading sides, so adding,
 * removing or reordering a field means changing all three sequences together. The getters and
 * setters store and return values with no checks or conversions.
 */
package com.norraria.yantou.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HDVideo implements Parcelable{
	
	private int actId;
	private String bookDesc;
	private String bookTime;
	private String coverUrl;
	private int duration;
	private String embedUrl;
	private String endTime;
	private int height;
	/**
	 * Stored as an int, not a boolean, and passed through the parcel as an int; this class gives
	 * no meaning to particular values.
	 */
	private int isBookmarked;
	private String m3u8;
	private String m3u81080;
	private String m3u8480;
	private String m3u8720;
	private int manager;
	private String startTime;
	private String uploadTime;
	private int videoId;
	private String videoName;
	private int videoSize;
	private String videoUrl;
	private String watchUrl;
	private int width;
	
	/**
	 * Reads in exactly the order writeToParcel writes. Putting one read out of step shifts every
	 * later value onto the wrong field; for example, swapping the coverUrl and duration reads
	 * would make readString consume the int written for duration.
	 */
	public HDVideo(Parcel parcel) {
		actId = parcel.readInt();
		bookDesc = parcel.readString();
		bookTime = parcel.readString();
		coverUrl = parcel.readString();
		duration = parcel.readInt();
		embedUrl = parcel.readString();
		endTime = parcel.readString();
		height = parcel.readInt();
		isBookmarked = parcel.readInt();
		m3u8 = parcel.readString();
		m3u81080 = parcel.readString();
		m3u8480 = parcel.readString();
		m3u8720 = parcel.readString();
		manager = parcel.readInt();
		startTime = parcel.readString();
		uploadTime = parcel.readString();
		videoId = parcel.readInt();
		videoName = parcel.readString();
		videoSize = parcel.readInt();
		videoUrl = parcel.readString();
		watchUrl = parcel.readString();
		width = parcel.readInt();
	}
	
	/**
	 * Leaves the ints at 0 and the strings null until setters fill them, for callers that build an
	 * instance without a parcel.
	 */
	public HDVideo() {
	}
	
	
	/**
	 * Android looks up a public static field named CREATOR to rebuild instances, so renaming it or
	 * making it non-static breaks unparcelling.
	 */
	public static final Creator<HDVideo> CREATOR = new Creator<HDVideo>() {
		
		public HDVideo createFromParcel(Parcel source) {
			return new HDVideo(source);
		}
		
		// Returns an array of nulls of the given size, which the framework fills when it reads a
		// typed array of HDVideo.
		public HDVideo[] newArray(int size) {
			return new HDVideo[size];
		}
	};

	public int getActId() {
		return actId;
	}

	public String getBookDesc() {
		return bookDesc;
	}

	public String getBookTime() {
		return bookTime;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getDuration() {
		return duration;
	}

	public String getEmbedUrl() {
		return embedUrl;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getHeight() {
		return height;
	}

	public int getIsBookmarked() {
		return isBookmarked;
	}

	public String getM3u8() {
		return m3u8;
	}

	public String getM3u81080() {
		return m3u81080;
	}

	public String getM3u8480() {
		return m3u8480;
	}

	public String getM3u8720() {
		return m3u8720;
	}

	public int getManager() {
		return manager;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public int getVideoId() {
		return videoId;
	}

	public String getVideoName() {
		return videoName;
	}

	public int getVideoSize() {
		return videoSize;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWatchUrl() {
		return watchUrl;
	}

	public int getWidth() {
		return width;
	}

	public void setActId(int actId) {
		this.actId = actId;
	}

	public void setBookDesc(String bookDesc) {
		this.bookDesc = bookDesc;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEmbedUrl(String embedUrl) {
		this.embedUrl = embedUrl;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setIsBookmarked(int isBookmarked) {
		this.isBookmarked = isBookmarked;
	}

	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}

	public void setM3u81080(String m3u81080) {
		this.m3u81080 = m3u81080;
	}

	public void setM3u8480(String m3u8480) {
		this.m3u8480 = m3u8480;
	}

	public void setM3u8720(String m3u8720) {
		this.m3u8720 = m3u8720;
	}

	public void setManager(int manager) {
		this.manager = manager;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoSize(int videoSize) {
		this.videoSize = videoSize;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWatchUrl(String watchUrl) {
		this.watchUrl = watchUrl;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(actId);
		dest.writeString(bookDesc);
		dest.writeString(bookTime);
		dest.writeString(coverUrl);
		dest.writeInt(duration);
		dest.writeString(embedUrl);
		dest.writeString(endTime);
		dest.writeInt(height);
		dest.writeInt(isBookmarked);
		dest.writeString(m3u8);
		dest.writeString(m3u81080);
		dest.writeString(m3u8480);
		dest.writeString(m3u8720);
		dest.writeInt(manager);
		dest.writeString(startTime);
		dest.writeString(uploadTime);
		dest.writeInt(videoId);
		dest.writeString(videoName);
		dest.writeInt(videoSize);
		dest.writeString(videoUrl);
		dest.writeString(watchUrl);
		dest.writeInt(width);	}
	
	/**
	 * Refills an existing instance using the same read sequence as the Parcel constructor, so this
	 * method, that constructor and writeToParcel must all be edited together.
	 */
	public void readFromParcel(Parcel source) {
		actId = source.readInt();
		bookDesc = source.readString();
		bookTime = source.readString();
		coverUrl = source.readString();
		duration = source.readInt();
		embedUrl = source.readString();
		endTime = source.readString();
		height = source.readInt();
		isBookmarked = source.readInt();
		m3u8 = source.readString();
		m3u81080 = source.readString();
		m3u8480 = source.readString();
		m3u8720 = source.readString();
		manager = source.readInt();
		startTime = source.readString();
		uploadTime = source.readString();
		videoId = source.readInt();
		videoName = source.readString();
		videoSize = source.readInt();
		videoUrl = source.readString();
		watchUrl = source.readString();
		width = source.readInt();
	}

}
