/*
 * Carries resource_ids and user_id as Strings behind plain accessors.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ClearTraceInfoReq implements Serializable {

    private static final long serialVersionUID = 4508104279600242445L;
    /**
     * resource_ids is one String despite its plural name; how several ids are joined within it is
     * left to the callers.
     */
    private String resource_ids;
    private String user_id;

    public String getResource_ids() {
        return resource_ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setResource_ids(String resource_ids) {
        this.resource_ids = resource_ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
