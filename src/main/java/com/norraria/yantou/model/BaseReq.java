package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Request that carries only the user id.
 */
public class BaseReq implements Serializable {

    private static final long serialVersionUID = 8842514861359412280L;

    private String user_id; //用户ID

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
