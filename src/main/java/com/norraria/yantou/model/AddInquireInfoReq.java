/*
 * Groups inquire_context, inquire_imgs and user_id as Strings with plain accessors and no
 * validation.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class AddInquireInfoReq implements Serializable {

    private static final long serialVersionUID = -90727304766881679L;
    private String inquire_context;
    /**
     * inquire_imgs is a single String, so however several images are packed into it is decided by
     * the code that sets and reads it, not here.
     */
    private String inquire_imgs;
    private String user_id;

    public String getInquire_context() {
        return inquire_context;
    }

    public String getInquire_imgs() {
        return inquire_imgs;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setInquire_context(String inquire_context) {
        this.inquire_context = inquire_context;
    }

    public void setInquire_imgs(String inquire_imgs) {
        this.inquire_imgs = inquire_imgs;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
