/*
 * Bundles concern_info_id, concern_info_type and user_id as Strings behind accessors that store
 * and return them unchanged.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class AddConcernInfoReq implements Serializable {

    /**
     * The explicit serialVersionUID keeps previously serialized requests loadable after fields are
     * added; changing the number breaks that.
     */
    private static final long serialVersionUID = 6230434914295241540L;
    private String concern_info_id;
    private String concern_info_type;
    private String user_id;

    public String getConcern_info_id() {
        return concern_info_id;
    }

    public String getConcern_info_type() {
        return concern_info_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setConcern_info_id(String concern_info_id) {
        this.concern_info_id = concern_info_id;
    }

    public void setConcern_info_type(String concern_info_type) {
        this.concern_info_type = concern_info_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
