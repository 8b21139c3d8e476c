/*
 * Pairs a list of MDChatContent items with an int total.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class ChatHisList implements Serializable {

    private static final long serialVersionUID = -2070461413218427518L;
    private List<MDChatContent> data;
    /**
     * total is stored apart from data, so nothing keeps it equal to data.size(). It reads 0, and
     * data reads null, until they are set.
     */
    private int total;

    public List<MDChatContent> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<MDChatContent> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
