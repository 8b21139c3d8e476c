/*
 * Stores a product record of fifteen Strings, three booleans and a double price, each behind an
 * accessor that only returns or assigns the field. It repeats every field of AuthorityInfo and
 * adds description, price, product_context, product_context_time, short_name and is_buy. Nothing
 * here converts between the two classes. Dates stay text and the booleans start false.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class BuyProductResp implements Serializable {

    /**
     * The fixed serialVersionUID keeps older serialized responses loadable after added fields;
     * changing the number rejects them.
     */
    private static final long serialVersionUID = 6094543258091613905L;

    private String begin_date;
    private String description;
    private String exp_date;
    private boolean is_buy;
    private boolean is_subsms;
    private boolean is_subwx;
    private String main_tag;
    /**
     * price is a binary double, so decimal amounts are approximations: 0.1 + 0.2 evaluates to
     * 0.30000000000000004. An unset price reads 0.0, the same as a real zero price.
     */
    private double price;
    private String prod_param;
    private String prod_type;
    private String product_big_img;
    private String product_context;
    private String product_context_time;
    private String product_icon;
    private String product_name;
    private String product_small_img;
    private String remark;
    private String short_name;
    private String user_id;

    public String getBegin_date() {
        return begin_date;
    }

    public String getDescription() {
        return description;
    }

    public String getExp_date() {
        return exp_date;
    }

    /**
     * The boolean readers use the is-prefix, so isIs_buy maps to the bean property is_buy. The
     * flags start false, so an unset is_buy reads the same as an explicit false.
     */
    public boolean isIs_buy() {
        return is_buy;
    }

    public boolean isIs_subsms() {
        return is_subsms;
    }

    public boolean isIs_subwx() {
        return is_subwx;
    }

    public String getMain_tag() {
        return main_tag;
    }

    public double getPrice() {
        return price;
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

    public String getProduct_context() {
        return product_context;
    }

    public String getProduct_context_time() {
        return product_context_time;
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

    public String getShort_name() {
        return short_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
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

    public void setPrice(double price) {
        this.price = price;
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

    public void setProduct_context(String product_context) {
        this.product_context = product_context;
    }

    public void setProduct_context_time(String product_context_time) {
        this.product_context_time = product_context_time;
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

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
