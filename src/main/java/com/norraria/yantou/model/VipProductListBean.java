/*
 * Serializable page holder pairing three int counters with nine fixed FeedInfo slots, each slot a
 * separate field with its own getter and setter rather than a list. Nothing links the counters to
 * how many slots are filled, so callers must set both consistently.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class VipProductListBean implements Serializable {
	private static final long serialVersionUID = 7765825162173603029L;
	/**
	 * current, current_total and total are primitive ints that default to 0 and are never derived
	 * from one another here.
	 */
	private int current;
	private int current_total;
	/**
	 * Unset slots stay null; code walking feed1 to feed9 has to skip nulls and cannot loop over
	 * them without naming each field.
	 */
	private FeedInfo feed1;
	private FeedInfo feed2;
	private FeedInfo feed3;
	private FeedInfo feed4;
	private FeedInfo feed5;
	private FeedInfo feed6;
	private FeedInfo feed7;
	private FeedInfo feed8;
	private FeedInfo feed9;
	private int total;
	public int getCurrent() {
		return current;
	}
	public int getCurrent_total() {
		return current_total;
	}
	public Object getFeed1() {
		return feed1;
	}
	public FeedInfo getFeed2() {
		return feed2;
	}
	public FeedInfo getFeed3() {
		return feed3;
	}
	public FeedInfo getFeed4() {
		return feed4;
	}
	public FeedInfo getFeed5() {
		return feed5;
	}
	public FeedInfo getFeed6() {
		return feed6;
	}
	public FeedInfo getFeed7() {
		return feed7;
	}
	public FeedInfo getFeed8() {
		return feed8;
	}
	public FeedInfo getFeed9() {
		return feed9;
	}
	public int getTotal() {
		return total;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setCurrent_total(int current_total) {
		this.current_total = current_total;
	}
	public void setFeed1(FeedInfo feed1) {
		this.feed1 = feed1;
	}
	public void setFeed2(FeedInfo feed2) {
		this.feed2 = feed2;
	}
	public void setFeed3(FeedInfo feed3) {
		this.feed3 = feed3;
	}
	public void setFeed4(FeedInfo feed4) {
		this.feed4 = feed4;
	}
	public void setFeed5(FeedInfo feed5) {
		this.feed5 = feed5;
	}
	public void setFeed6(FeedInfo feed6) {
		this.feed6 = feed6;
	}
	public void setFeed7(FeedInfo feed7) {
		this.feed7 = feed7;
	}
	public void setFeed8(FeedInfo feed8) {
		this.feed8 = feed8;
	}
	public void setFeed9(FeedInfo feed9) {
		this.feed9 = feed9;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
}
