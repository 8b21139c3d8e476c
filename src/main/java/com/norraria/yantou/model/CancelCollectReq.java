/*
 * Serializable request body carrying only the id of the collect to cancel; it has a setter and no
 * getter.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Request to cancel one collect.
 */
public class CancelCollectReq implements Serializable {

    private static final long serialVersionUID = 5182513832886728665L;

    private String collect_id; //收藏ID

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }
}
