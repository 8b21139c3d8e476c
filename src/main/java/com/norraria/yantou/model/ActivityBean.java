/*
 * Stores one activity record as fifteen String properties, each with a getter and setter that only
 * return or assign the field. Nothing is parsed, checked or derived, so times, price and the valid
 * flag stay text, and any conversion, comparison or null handling falls to the code that reads
 * them. Instances can pass through Java serialization, which writes every field.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    /**
     * The fixed serialVersionUID lets older serialized instances still load after compatible
     * edits. An added field reads back as null, and a renamed one loses its stored value. Changing
     * this number makes earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4173029011029219386L;
    /**
     * Times stay as the exact strings they were set with. Comparing two of them as text only
     * orders them correctly when both use one fixed-width format.
     */
    private String activity_end_time;
    private String activity_id;
    private String activity_start_time;
    private String activity_type;
    private String address;
    private String bm_end_time;
    private String bm_start_time;
    private String cover_img;
    private String html;
    private String keyword_name;
    private String price;
    private String publish_id;
    private String publish_time;
    private String title;
    /**
     * valid is text, not a boolean, so an instance whose valid was never set returns null rather
     * than false.
     */
    private String valid;

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getAddress() {
        return address;
    }

    public String getBm_end_time() {
        return bm_end_time;
    }

    public String getBm_start_time() {
        return bm_start_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getHtml() {
        return html;
    }

    public String getKeyword_name() {
        return keyword_name;
    }

    public String getPrice() {
        return price;
    }

    public String getPublish_id() {
        return publish_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getTitle() {
        return title;
    }

    public String getValid() {
        return valid;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBm_end_time(String bm_end_time) {
        this.bm_end_time = bm_end_time;
    }

    public void setBm_start_time(String bm_start_time) {
        this.bm_start_time = bm_start_time;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setKeyword_name(String keyword_name) {
        this.keyword_name = keyword_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
