/*
 * Item model with two ways to build it: one takes an image resource number, the other takes an
 * image URL plus a resource id. It also carries static helpers for producing random colour
 * strings.
 */
package com.norraria.yantou.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataBean {
    public String imageUrl;
    public Integer imageRes;
    public String title;
    public int viewType;

    public String resource_type;
    public String resource_url;
    public String resource_id;

    /**
     * Fills imageRes, leaving imageUrl and resource_id null.
     */
    public DataBean(Integer imageRes, String title, int viewType, String resource_type, String resource_url) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
        this.resource_type = resource_type;
        this.resource_url = resource_url;
    }
    /**
     * Fills imageUrl and resource_id, leaving imageRes null.
     */
    public DataBean(String imageUrl, String title, int viewType, String resource_type, String resource_url, String resource_id) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.resource_type = resource_type;
        this.resource_url = resource_url;
        this.resource_id = resource_id;
    }
    /**
     * Calls getRandColor once per slot, so size 0 or below returns an empty list.
     */
    public static List<String> getColors(int size) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(getRandColor());
        }
        return list;
    }
    /**
     * Builds "#RRGGBB" from three random bytes, using a new Random on each call.
     */
    public static String getRandColor() {
        String r, g, b;
        Random random = new Random();
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Pads a single hex digit to two places: 10 gives "A", which becomes "0A", while 255 gives
        // "FF" unchanged, so the result is always seven characters.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }

    public static List<DataBean> getTestData() {
        List<DataBean> list = new ArrayList<>();

        return list;
    }
    public static List<DataBean> getTestData3() {
        List<DataBean> list = new ArrayList<>();
        return list;
    }
}
