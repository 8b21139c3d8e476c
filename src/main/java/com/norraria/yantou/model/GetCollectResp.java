/*
 * Response entry for one collected item. It holds five plain id and time strings plus five nested
 * beans of different types: article, activity, KX select, author and topic.
 */
package com.norraria.yantou.model;

/**
 * Unlike the sibling beans, this class does not implement Serializable, so it cannot be written
 * with Java object serialization.
 */
public class GetCollectResp {

    private String collect_id;
    private String collect_source_id;
    /**
     * collect_time is a raw string with no parsing here.
     */
    private String collect_time;
    private String collect_type;
    private String user_id;

    /**
     * The five nested fields are independent; nothing here ties which one is filled to
     * collect_type. A reader should therefore null-check each nested object before use.
     */
    private ArticleBean article_select_ret;
    private ActivityBean activity_select_info;
    private KXSelectResp kx_select_info;
    private AuthorBean author_info_ret;
    private TopicBean topic_select_info;


    /**
     * Getters return the stored nested objects by reference, so changes made through them alter
     * this entry.
     */
    public ActivityBean getActivity_select_info() {
        return activity_select_info;
    }

    public ArticleBean getArticle_select_ret() {
        return article_select_ret;
    }

    public AuthorBean getAuthor_info_ret() {
        return author_info_ret;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getCollect_source_id() {
        return collect_source_id;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public String getCollect_type() {
        return collect_type;
    }

    public KXSelectResp getKx_select_info() {
        return kx_select_info;
    }

    public TopicBean getTopic_select_info() {
        return topic_select_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setActivity_select_info(ActivityBean activity_select_info) {
        this.activity_select_info = activity_select_info;
    }

    public void setArticle_select_ret(ArticleBean article_select_ret) {
        this.article_select_ret = article_select_ret;
    }

    public void setAuthor_info_ret(AuthorBean author_info_ret) {
        this.author_info_ret = author_info_ret;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public void setCollect_source_id(String collect_source_id) {
        this.collect_source_id = collect_source_id;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public void setKx_select_info(KXSelectResp kx_select_info) {
        this.kx_select_info = kx_select_info;
    }

    public void setTopic_select_info(TopicBean topic_select_info) {
        this.topic_select_info = topic_select_info;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
