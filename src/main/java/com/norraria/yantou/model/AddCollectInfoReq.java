/*
 * Carries collect_source_id, collect_type and user_id as Strings behind plain accessors with no
 * checks, so null or empty values pass through unchanged to whatever builds or reads the request.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class AddCollectInfoReq implements Serializable {

    private static final long serialVersionUID = -109303683714495886L;
    private String collect_source_id;
    private String collect_type;
    private String user_id;

    public String getCollect_source_id() {
        return collect_source_id;
    }

    public String getCollect_type() {
        return collect_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCollect_source_id(String collect_source_id) {
        this.collect_source_id = collect_source_id;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
