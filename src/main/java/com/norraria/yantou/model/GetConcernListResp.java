/*
 * Serializable response holding two lists of strings. Both lists are null until their setters run.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class GetConcernListResp implements Serializable {
    private static final long serialVersionUID = -8886215849734727147L;
    /**
     * The lists are kept and returned as given, without copying, sorting or removing duplicates,
     * so a caller's later changes show through.
     */
    private List<String> concern_author_list;
    private List<String> concern_topic_list;

    public List<String> getConcern_author_list() {
        return concern_author_list;
    }

    public List<String> getConcern_topic_list() {
        return concern_topic_list;
    }

    public void setConcern_author_list(List<String> concern_author_list) {
        this.concern_author_list = concern_author_list;
    }

    public void setConcern_topic_list(List<String> concern_topic_list) {
        this.concern_topic_list = concern_topic_list;
    }
}
