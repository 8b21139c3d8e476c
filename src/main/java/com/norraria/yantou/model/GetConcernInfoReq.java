package com.norraria.yantou.model;

/**
 * Paged request for the followed feed of a user.
 */
public class GetConcernInfoReq extends PageReq {

    private static final long serialVersionUID = 5475270654777870840L;

    private String user_id; //用户ID

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
