package com.norraria.yantou.model;

/**
 * Paged request for the articles of a topic.
 */
public class GetArticleByTopic extends PageReq {

    private static final long serialVersionUID = 8490539026135319669L;

    private String topic_id; //专题ID

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
