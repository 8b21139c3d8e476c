/*
 * Serializable request body holding just the author id; it has only a setter, so nothing here
 * reads it back.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Request for one author's detail.
 */
public class GetAuthorDetailReq implements Serializable {

    private static final long serialVersionUID = 3956957380441106266L;

    private String author_id; //作者ID

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }
}
