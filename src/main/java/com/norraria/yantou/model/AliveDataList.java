/*
 * Describes one item with text fields such as id, title and two URLs, int state and count fields,
 * and a nested list of GuestList objects. Accessors only store and return values. An int field
 * that was never set reads as 0, and a String or list field reads as null.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class AliveDataList implements Serializable {

    private static final long serialVersionUID = 3370460570868280441L;
    private String alive_start_at; // 直播开始时间
    /**
     * alive_state, alive_type, create_mode and recycle_bin_state are bare ints where 0 is both the
     * unset default and an ordinary value, so this class cannot tell an absent state from a zero
     * one.
     */
    private int alive_state; // 直播状态
    private int alive_type; // 直播类型
    private int create_mode; // 创建方式
    /**
     * The setter keeps the caller's list reference and the getter hands that same reference back,
     * so changes made through either are shared. Serializing needs the list and every GuestList in
     * it to be Serializable, or writeObject throws NotSerializableException.
     */
    private List<GuestList> guest_list;
    private String id;
    private String img_url; // 封面图片
    private String page_url; // 前端访问路径
    private int purchase_count; // 购买人次
    private int recycle_bin_state; // 回收站处理状态
    /**
     * reward_sum is text while purchase_count is an int, so a total needs parsing before any
     * arithmetic.
     */
    private String reward_sum; // 打赏总金额
    private String title; // 标题

    public String getAlive_start_at() {
        return alive_start_at;
    }

    public int getAlive_state() {
        return alive_state;
    }

    public int getAlive_type() {
        return alive_type;
    }

    public int getCreate_mode() {
        return create_mode;
    }

    public List<GuestList> getGuest_list() {
        return guest_list;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPage_url() {
        return page_url;
    }

    public int getPurchase_count() {
        return purchase_count;
    }

    public int getRecycle_bin_state() {
        return recycle_bin_state;
    }

    public String getReward_sum() {
        return reward_sum;
    }

    public String getTitle() {
        return title;
    }

    public void setAlive_start_at(String alive_start_at) {
        this.alive_start_at = alive_start_at;
    }

    public void setAlive_state(int alive_state) {
        this.alive_state = alive_state;
    }

    public void setAlive_type(int alive_type) {
        this.alive_type = alive_type;
    }

    public void setCreate_mode(int create_mode) {
        this.create_mode = create_mode;
    }

    public void setGuest_list(List<GuestList> guest_list) {
        this.guest_list = guest_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setPurchase_count(int purchase_count) {
        this.purchase_count = purchase_count;
    }

    public void setRecycle_bin_state(int recycle_bin_state) {
        this.recycle_bin_state = recycle_bin_state;
    }

    public void setReward_sum(String reward_sum) {
        this.reward_sum = reward_sum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
