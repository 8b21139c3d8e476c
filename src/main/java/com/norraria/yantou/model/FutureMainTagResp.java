/*
 * Serializable response holding seven string fields, split by prefix into three p_ fields and four
 * tag_ fields. All are null until set and are read back unchanged. No method relates the two
 * groups to each other. GetConcernMainTagResp carries the same two fields p_tag_id and p_tag_name,
 * under the same names.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class FutureMainTagResp implements Serializable {
    private static final long serialVersionUID = 3617620511286628544L;
    /**
     * The p_ group, p_s_id, p_tag_id and p_tag_name, is stored independently of the tag_ group, so
     * keeping them consistent is up to the code that fills this object.
     */
    private String p_s_id;
    private String p_tag_id;
    private String p_tag_name;
    /**
     * tag_id, tag_l_name, tag_s_id and tag_s_name are four separate strings; none is computed from
     * another.
     */
    private String tag_id;
    private String tag_l_name;
    private String tag_s_id;
    private String tag_s_name;

    public String getP_s_id() {
        return p_s_id;
    }

    public String getP_tag_id() {
        return p_tag_id;
    }

    public String getP_tag_name() {
        return p_tag_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_l_name() {
        return tag_l_name;
    }

    public String getTag_s_id() {
        return tag_s_id;
    }

    public String getTag_s_name() {
        return tag_s_name;
    }

    public void setP_s_id(String p_s_id) {
        this.p_s_id = p_s_id;
    }

    public void setP_tag_id(String p_tag_id) {
        this.p_tag_id = p_tag_id;
    }

    public void setP_tag_name(String p_tag_name) {
        this.p_tag_name = p_tag_name;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_l_name(String tag_l_name) {
        this.tag_l_name = tag_l_name;
    }

    public void setTag_s_id(String tag_s_id) {
        this.tag_s_id = tag_s_id;
    }

    public void setTag_s_name(String tag_s_name) {
        this.tag_s_name = tag_s_name;
    }

}
