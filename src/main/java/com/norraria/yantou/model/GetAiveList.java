/*
 * Serializable page of results: a list of AliveDataList items plus the ints page, page_count and
 * total. The ints read 0 until set, and the list stays null until set. Its page field matches in
 * name and type the page field of GetAliveListReq.
 */
package com.norraria.yantou.model;

import java.io.Serializable;
import java.util.List;

public class GetAiveList implements Serializable {
    private static final long serialVersionUID = -563938034862036093L;
    /**
     * The list is stored and returned by reference, with no copy and no null-to-empty conversion.
     */
    private List<AliveDataList> list;
    private int page;
    private int page_count;
    private int total;

    public List<AliveDataList> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<AliveDataList> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
