package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Paging request: page number (from 1) and page size. Serializable so that subclasses keep
 * the paging fields when serialized.
 */
public class PageReq implements Serializable {

    private static final long serialVersionUID = 3741603982383516983L;

    private int current; //当前页
    private int size; //每页条数

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
