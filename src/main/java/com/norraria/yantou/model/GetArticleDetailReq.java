/*
 * Serializable request body holding just the article id; it has only a setter, so nothing here
 * reads it back.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Request for one article's detail.
 */
public class GetArticleDetailReq implements Serializable {

    private static final long serialVersionUID = 2080241222855773941L;

    private String article_id; //文章ID

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
