/*
 * Serializable request carrying two strings, collect_type and user_id. It extends no paging class,
 * so it has no page fields.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class GetCollectReq implements Serializable {

    private static final long serialVersionUID = 5056546296612304602L;

    /**
     * Stored as a free string; this class defines no allowed values.
     */
    private String collect_type;//收藏类型


    private String user_id;//用户ID

    public String getCollect_type() {
        return collect_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
