package com.norraria.yantou.model;

/**
 * Paged request for the articles of an author.
 */
public class GetAuthorArticleReq extends PageReq {

    private static final long serialVersionUID = 892723338049442008L;

    private String author_id; //作者ID

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }
}
