/*
 * Represents one author as eighteen String fields, two booleans and a list of ArticleBean objects.
 * Accessors only store and return values, including the list reference, which is shared with the
 * caller. Counts such as article_number and focus_number are kept as text, and nothing here
 * derives one field from another.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class AuthorBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps older serialized authors readable after added fields, which
     * load with their defaults. Changing this number makes those authors fail to deserialize.
     */
    private static final long serialVersionUID = -1808729379340797166L;

    private String addr;
    /**
     * article_number and focus_number are Strings, so they need Integer.parseInt before
     * arithmetic. That call throws NumberFormatException on blank or non-numeric text, and an
     * unset value is null.
     */
    private String article_number;
    /**
     * Serializing an author writes this list and every ArticleBean in it, so the stream grows with
     * the article count. The list's own class must also be Serializable, or writeObject throws
     * NotSerializableException. A null list is written and read back as null.
     */
    private List<ArticleBean> article_select_ret_slice;
    private String author_desc;
    private String author_head_img;
    private String author_id;
    private String author_name;
    private String author_occu;
    private String birth_day;
    private String email;
    private String focus_number;
    private String gender;
    private String hot_flag;
    private String keyword_name;
    private String latest_update_time;
    private String mtel;
    private String organization;
    private String price;
    private String valid;

    /**
     * isConcern and isPro have the accessors isConcern()/setConcern() and isPro()/setPro(). Bean
     * introspection therefore reports the properties concern and pro, while field-based mapping
     * uses isConcern and isPro. Both booleans start false.
     */
    private boolean isConcern;
    private boolean isPro;

    public String getAddr() {
        return addr;
    }

    public String getArticle_number() {
        return article_number;
    }

    public List<ArticleBean> getArticle_select_ret_slice() {
        return article_select_ret_slice;
    }

    public String getAuthor_desc() {
        return author_desc;
    }

    public String getAuthor_head_img() {
        return author_head_img;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_occu() {
        return author_occu;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getEmail() {
        return email;
    }

    public String getFocus_number() {
        return focus_number;
    }

    public String getGender() {
        return gender;
    }

    public String getHot_flag() {
        return hot_flag;
    }

    public String getKeyword_name() {
        return keyword_name;
    }

    public String getLatest_update_time() {
        return latest_update_time;
    }

    public String getMtel() {
        return mtel;
    }

    public String getOrganization() {
        return organization;
    }

    public String getPrice() {
        return price;
    }

    public String getValid() {
        return valid;
    }

    public boolean isConcern() {
        return isConcern;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setArticle_number(String article_number) {
        this.article_number = article_number;
    }

    public void setArticle_select_ret_slice(List<ArticleBean> article_select_ret_slice) {
        this.article_select_ret_slice = article_select_ret_slice;
    }

    public void setAuthor_desc(String author_desc) {
        this.author_desc = author_desc;
    }

    public void setAuthor_head_img(String author_head_img) {
        this.author_head_img = author_head_img;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setAuthor_occu(String author_occu) {
        this.author_occu = author_occu;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setConcern(boolean concern) {
        isConcern = concern;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFocus_number(String focus_number) {
        this.focus_number = focus_number;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHot_flag(String hot_flag) {
        this.hot_flag = hot_flag;
    }

    public void setKeyword_name(String keyword_name) {
        this.keyword_name = keyword_name;
    }

    public void setLatest_update_time(String latest_update_time) {
        this.latest_update_time = latest_update_time;
    }

    public void setMtel(String mtel) {
        this.mtel = mtel;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
