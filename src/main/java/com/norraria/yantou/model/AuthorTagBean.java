/*
 * Serializable holder of one author tag's id and display name, read and written through plain
 * getters and setters; no field is checked, so either may be null.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * An author tag used to filter the author list.
 */
public class AuthorTagBean implements Serializable {

    private static final long serialVersionUID = 7674918311415852851L;

    private String tag_id; //标签ID
    private String tag_name; //标签名

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
