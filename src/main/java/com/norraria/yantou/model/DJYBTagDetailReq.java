/*
 * Request object with the same shape as DJYBReq: two id strings on top of the paging fields
 * inherited from PageReq.
 */
package com.norraria.yantou.model;

public class DJYBTagDetailReq extends PageReq {
    private static final long serialVersionUID = -8342560317919475459L;
    /**
     * Neither string is parsed or checked here; each is null until its setter is called.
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
