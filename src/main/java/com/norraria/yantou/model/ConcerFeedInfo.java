/*
 * Holds a type string paired with a list of FeedBean entries. Both are set and read only through
 * plain accessors. The class is serializable with a fixed serialVersionUID.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class ConcerFeedInfo implements Serializable {
    private static final long serialVersionUID = -7756327474593941441L;
    /**
     * The setter stores the caller's list reference without copying, so later changes to that list
     * show through getData.
     */
    private List<FeedBean> data;
    private String type;

    public List<FeedBean> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(List<FeedBean> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
