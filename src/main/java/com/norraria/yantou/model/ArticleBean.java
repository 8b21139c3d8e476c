/*
 * Keeps one article record: nineteen String fields covering text, ids, publisher details and
 * flags, plus two booleans. Every accessor only returns or assigns its field. The String flags
 * is_jingxuan, is_original and valid stay text and read null when unset. isConcern and
 * is_author_pro are real booleans that start false, so the two kinds of flag are read differently.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ArticleBean implements Serializable {

    /**
     * The fixed serialVersionUID means that adding fields keeps older serialized articles
     * readable, with the new fields at their defaults. Altering this number makes those older
     * articles fail to load.
     */
    private static final long serialVersionUID = 347579122132398000L;

    private String article_id;
    private String author_id;
    private String cover_img;
    private String excuete_time;
    /**
     * html and html_pro are independent Strings; nothing here links them, so setting one leaves
     * the other as it was.
     */
    private String html;
    private String html_pro;
    private String is_jingxuan;
    private String is_original;
    private String keywords;
    private String post_time;
    private String price;
    private String puber_head_img;
    private String puber_id;
    private String puber_name;
    private String summary;
    private String tags;
    private String title;
    private String upload_time;
    private String valid;

    /**
     * The field is named isConcern, but its accessors are isConcern() and setConcern(). Bean
     * introspection therefore sees a property called concern, while field-based mapping sees
     * isConcern. Renaming either side changes which name a mapper matches.
     */
    private boolean isConcern;
    /**
     * The accessors isIs_author_pro and setIs_author_pro yield the bean property name
     * is_author_pro, the same as the field, so here both mapping styles agree.
     */
    private boolean is_author_pro;

    public String getArticle_id() {
        return article_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getExcuete_time() {
        return excuete_time;
    }

    public String getHtml() {
        return html;
    }

    public String getHtml_pro() {
        return html_pro;
    }

    public String getIs_jingxuan() {
        return is_jingxuan;
    }

    public String getIs_original() {
        return is_original;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getPrice() {
        return price;
    }

    public String getPuber_head_img() {
        return puber_head_img;
    }

    public String getPuber_id() {
        return puber_id;
    }

    public String getPuber_name() {
        return puber_name;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public String getValid() {
        return valid;
    }

    public boolean isConcern() {
        return isConcern;
    }

    public boolean isIs_author_pro() {
        return is_author_pro;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setConcern(boolean concern) {
        isConcern = concern;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setExcuete_time(String excuete_time) {
        this.excuete_time = excuete_time;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setHtml_pro(String html_pro) {
        this.html_pro = html_pro;
    }

    public void setIs_author_pro(boolean is_author_pro) {
        this.is_author_pro = is_author_pro;
    }

    public void setIs_jingxuan(String is_jingxuan) {
        this.is_jingxuan = is_jingxuan;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPuber_head_img(String puber_head_img) {
        this.puber_head_img = puber_head_img;
    }

    public void setPuber_id(String puber_id) {
        this.puber_id = puber_id;
    }

    public void setPuber_name(String puber_name) {
        this.puber_name = puber_name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
