/*
 * Serializable request body holding just the topic id; only a setter is offered, so nothing here
 * reads it.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Request for one topic's detail.
 */
public class GetTopicDetailReq implements Serializable {

    private static final long serialVersionUID = 2319724388333390735L;

    private String topic_id; //专题ID

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
