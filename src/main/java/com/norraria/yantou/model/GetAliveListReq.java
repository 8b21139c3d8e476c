/*
 * Serializable request carrying a page number, a page size and a search string.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class GetAliveListReq implements Serializable {
    private static final long serialVersionUID = -6850738380359671973L;

    /**
     * page and page_size are primitive ints, so unset values read 0. No range check is made, so
     * zero or negative values pass through as given.
     */
    private int page;
    private int page_size;
    /**
     * Null until set; an empty string is stored as is.
     */
    private String search_content;

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public String getSearch_content() {
        return search_content;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }
}
