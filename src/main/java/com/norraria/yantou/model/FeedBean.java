/*
 * Serializable record for one feed entry, holding about fifty fields that are set and read only
 * through plain getters and setters. Most fields are strings; article_count and stars are ints;
 * is_author_pro, is_collected and is_pro are booleans; one field is a list of ArticleBean. No
 * method derives one field from another, parses text or checks a value, so the shape of each
 * string depends entirely on whoever fills the object. The object is reached through FeedInfo,
 * which holds a single FeedBean, and through ConcerFeedInfo, which holds a list of them.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class FeedBean implements Serializable {
    /**
     * Changing this id makes previously serialized FeedBean objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4065585477830039390L;
    /**
     * article_count and stars are primitive ints, so they read 0 when never set and can never be
     * null.
     */
    private int article_count;
    private String article_id;
    /**
     * Stored and returned by reference, so changes a caller makes to the list it passed in or got
     * back also change this object. When the object is serialized with a non-null list, the list
     * and each ArticleBean in it must themselves be serializable, or writing throws
     * NotSerializableException.
     */
    private List<ArticleBean> article_select_ret_slice;
    private String author_id;
    /**
     * All time fields, including begin_time, latest_update_time, modify_time, post_time and
     * upload_time, are kept as raw strings. Nothing here parses or compares them, so ordering by
     * time has to be done elsewhere.
     */
    private String begin_time;
    private String cover_img;
    /**
     * The four html fields are independent strings; setting one never updates another.
     */
    private String html;
    private String html_content;
    private String html_contexts;
    private String html_pro;
    /**
     * images, keywords, links and tags are each a single string, and no splitting into separate
     * values happens in this class.
     */
    private String images;
    /**
     * The three booleans default to false, while is_jingxuan and is_original are strings that stay
     * null when unset. Code testing them must therefore handle null rather than assume false.
     */
    private boolean is_author_pro;
    private boolean is_collected;
    private boolean is_pro;
    private String is_jingxuan;
    private String is_original;
    private String keywords;
    private String kx_contents;
    private String kx_id;
    private String latest_update_time;
    private String links;
    private String main_tags;
    /**
     * main_tags and main_tags_cn, like sub_tags and sub_tags_cn, are stored separately, and
     * nothing keeps a pair in step.
     */
    private String main_tags_cn;
    private String modify_time;
    private String post_time;
    /**
     * price is a string, not a number, so arithmetic needs an explicit parse that copes with null
     * or empty values.
     */
    private String price;
    private String puber_head_img;
    private String puber_id;
    private String puber_name;
    private String publish_id;
    private String resource_context;
    private String resource_id;
    /**
     * resource_type, resource_url and resource_id share their names with fields in DataBean, but
     * no code here copies between the two classes.
     */
    private String resource_type;
    private String resource_url;
    private String source;
    private String source_id;
    private String source_location;
    private String source_type;
    private int stars;
    private String sub_tags;
    private String sub_tags_cn;
    private String summary;
    private String tags;
    private String title;
    private String topic_id;
    private String type;
    private String upload_time;
    private String valid;
    private String voice;

    public int getArticle_count() {
        return article_count;
    }

    public String getArticle_id() {
        return article_id;
    }

    public List<ArticleBean> getArticle_select_ret_slice() {
        return article_select_ret_slice;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getHtml() {
        return html;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getHtml_contexts() {
        return html_contexts;
    }

    public String getHtml_pro() {
        return html_pro;
    }

    public String getImages() {
        return images;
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

    public String getKx_contents() {
        return kx_contents;
    }

    public String getKx_id() {
        return kx_id;
    }

    public String getLatest_update_time() {
        return latest_update_time;
    }

    public String getLinks() {
        return links;
    }

    public String getMain_tags() {
        return main_tags;
    }

    public String getMain_tags_cn() {
        return main_tags_cn;
    }

    public String getModify_time() {
        return modify_time;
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

    public String getPublish_id() {
        return publish_id;
    }

    public String getResource_context() {
        return resource_context;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_location() {
        return source_location;
    }

    public String getSource_type() {
        return source_type;
    }

    public int getStars() {
        return stars;
    }

    public String getSub_tags() {
        return sub_tags;
    }

    public String getSub_tags_cn() {
        return sub_tags_cn;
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

    public String getTopic_id() {
        return topic_id;
    }

    public String getType() {
        return type;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public String getValid() {
        return valid;
    }

    public String getVoice() {
        return voice;
    }

    /**
     * Boolean getters are named "is" plus the capitalised field name, which is why they read
     * isIs_..., while their setters are setIs_....
     */
    public boolean isIs_author_pro() {
        return is_author_pro;
    }

    public boolean isIs_collected() {
        return is_collected;
    }

    public boolean isIs_pro() {
        return is_pro;
    }

    /**
     * Setters store the given value as is, with no range or null check; for example, a negative
     * article_count or stars is kept unchanged.
     */
    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticle_select_ret_slice(List<ArticleBean> article_select_ret_slice) {
        this.article_select_ret_slice = article_select_ret_slice;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public void setHtml_contexts(String html_contexts) {
        this.html_contexts = html_contexts;
    }

    public void setHtml_pro(String html_pro) {
        this.html_pro = html_pro;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIs_author_pro(boolean is_author_pro) {
        this.is_author_pro = is_author_pro;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public void setIs_jingxuan(String is_jingxuan) {
        this.is_jingxuan = is_jingxuan;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public void setIs_pro(boolean is_pro) {
        this.is_pro = is_pro;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKx_contents(String kx_contents) {
        this.kx_contents = kx_contents;
    }

    public void setKx_id(String kx_id) {
        this.kx_id = kx_id;
    }

    public void setLatest_update_time(String latest_update_time) {
        this.latest_update_time = latest_update_time;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setMain_tags(String main_tags) {
        this.main_tags = main_tags;
    }

    public void setMain_tags_cn(String main_tags_cn) {
        this.main_tags_cn = main_tags_cn;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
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

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public void setResource_context(String resource_context) {
        this.resource_context = resource_context;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_location(String source_location) {
        this.source_location = source_location;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setSub_tags(String sub_tags) {
        this.sub_tags = sub_tags;
    }

    public void setSub_tags_cn(String sub_tags_cn) {
        this.sub_tags_cn = sub_tags_cn;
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

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
