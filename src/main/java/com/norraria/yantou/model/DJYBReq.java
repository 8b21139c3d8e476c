/*
 * Request object that adds two id strings, author_ids and tag_ids, to the paging fields it
 * inherits from PageReq.
 */
package com.norraria.yantou.model;

public class DJYBReq extends PageReq {
    private static final long serialVersionUID = -5780543792831142391L;

    /**
     * Plain strings with no parsing or validation here; both stay null until set.
     */
    private String author_ids;
    private String tag_ids;

    public String getAuthor_ids() {
        return author_ids;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setAuthor_ids(String author_ids) {
        this.author_ids = author_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }
}
