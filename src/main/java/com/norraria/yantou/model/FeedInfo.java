/*
 * Pairs a type string with a single FeedBean, whereas ConcerFeedInfo pairs a type with a list of
 * them. Both fields are null until set.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class FeedInfo implements Serializable {
    private static final long serialVersionUID = 2534088034016075539L;
    private FeedBean data;
    private String type;

    public FeedBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(FeedBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
