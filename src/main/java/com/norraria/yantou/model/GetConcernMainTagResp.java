/*
 * Serializable response with two strings, p_tag_id and p_tag_name, the same pair that
 * FutureMainTagResp carries.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class GetConcernMainTagResp implements Serializable {


    private static final long serialVersionUID = -222499913843073408L;
    /**
     * Both fields are plain strings with no checks; each is null until set.
     */
    private String p_tag_id;
    private String p_tag_name;

    public String getP_tag_id() {
        return p_tag_id;
    }

    public String getP_tag_name() {
        return p_tag_name;
    }

    public void setP_tag_id(String p_tag_id) {
        this.p_tag_id = p_tag_id;
    }

    public void setP_tag_name(String p_tag_name) {
        this.p_tag_name = p_tag_name;
    }
}
