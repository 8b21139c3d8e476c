/*
 * Keeps eleven String fields (product details, begin_date, exp_date, remark and user_id) and two
 * booleans, all behind plain accessors. begin_date and exp_date are raw strings, so any comparison
 * between them, or against a current time, needs parsing by the caller.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class AuthorityInfo implements Serializable {

    /**
     * The fixed serialVersionUID lets added fields load as defaults from older streams; changing
     * the number rejects those streams.
     */
    private static final long serialVersionUID = 3650215407968026339L;

    private String begin_date;
    private String exp_date;
    /**
     * The boolean flags use the get-style readers getIs_subsms and getIs_subwx rather than the
     * is-prefix used by BuyProductResp. Bean introspection accepts a get reader for a primitive
     * boolean, so the property names are still is_subsms and is_subwx. Both flags start false
     * until set.
     */
    private boolean is_subsms;
    private boolean is_subwx;
    private String main_tag;
    /**
     * prod_param and prod_type are opaque strings; no accessor here interprets or checks them.
     */
    private String prod_param;
    private String prod_type;
    private String product_big_img;
    private String product_icon;
    private String product_name;
    private String product_small_img;
    private String remark;
    private String user_id;

    public String getBegin_date() {
        return begin_date;
    }

    public String getExp_date() {
        return exp_date;
    }

    public boolean getIs_subsms() {
        return is_subsms;
    }

    public boolean getIs_subwx() {
        return is_subwx;
    }

    public String getMain_tag() {
        return main_tag;
    }

    public String getProd_param() {
        return prod_param;
    }

    public String getProd_type() {
        return prod_type;
    }

    public String getProduct_big_img() {
        return product_big_img;
    }

    public String getProduct_icon() {
        return product_icon;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_small_img() {
        return product_small_img;
    }

    public String getRemark() {
        return remark;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public void setIs_subsms(boolean is_subsms) {
        this.is_subsms = is_subsms;
    }

    public void setIs_subwx(boolean is_subwx) {
        this.is_subwx = is_subwx;
    }

    public void setMain_tag(String main_tag) {
        this.main_tag = main_tag;
    }

    public void setProd_param(String prod_param) {
        this.prod_param = prod_param;
    }

    public void setProd_type(String prod_type) {
        this.prod_type = prod_type;
    }

    public void setProduct_big_img(String product_big_img) {
        this.product_big_img = product_big_img;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_small_img(String product_small_img) {
        this.product_small_img = product_small_img;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
