/*
 * Request object adding a tag id string and a user id string to the paging fields inherited from
 * PageReq. Neither value is validated here.
 */
package com.norraria.yantou.model;

public class GetAuthorInfoReq extends PageReq {

    private static final long serialVersionUID = 6863156330066783218L;

    private String tag_ids;//标签ID
    private String user_id;//用户ID

    public String getTag_ids() {
        return tag_ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
