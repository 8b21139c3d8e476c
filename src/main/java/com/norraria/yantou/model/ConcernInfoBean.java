/*
 * Groups four ConcerFeedInfo blocks in fixed slots, feed0 to feed3, with two integer counters,
 * current and total. Everything is serializable with a fixed serialVersionUID.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class ConcernInfoBean implements Serializable {
    private static final long serialVersionUID = -4186768511095043874L;
    /**
     * Primitive ints, so current and total read 0 when never set, never null.
     */
    private int current;
    /**
     * The four blocks are separate fields rather than a list, so each is read through its own
     * getter. Any slot left unset stays null, and a caller walking all four must check each one.
     */
    private ConcerFeedInfo feed0;
    private ConcerFeedInfo feed1;
    private ConcerFeedInfo feed2;
    private ConcerFeedInfo feed3;
    private int total;

    public int getCurrent() {
        return current;
    }

    public ConcerFeedInfo getFeed0() {
        return feed0;
    }

    public ConcerFeedInfo getFeed1() {
        return feed1;
    }

    public ConcerFeedInfo getFeed2() {
        return feed2;
    }

    public ConcerFeedInfo getFeed3() {
        return feed3;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setFeed0(ConcerFeedInfo feed0) {
        this.feed0 = feed0;
    }

    public void setFeed1(ConcerFeedInfo feed1) {
        this.feed1 = feed1;
    }

    public void setFeed2(ConcerFeedInfo feed2) {
        this.feed2 = feed2;
    }

    public void setFeed3(ConcerFeedInfo feed3) {
        this.feed3 = feed3;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
