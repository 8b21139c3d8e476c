/*
 * Serializable request carrying sixteen string fields, each set and read through plain accessors
 * with no checks. Every field is null until its setter runs, and a caller fills in only the ones
 * it needs. The fields cover the page, the product, the device, the user and three extra slots.
 * The fixed serialVersionUID lets serialized copies stay compatible while the fields stay the
 * same.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class DataReportReq implements Serializable {
    /**
     * Changing this number makes earlier serialized DataReportReq objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1589342076403819159L;
    private String advise_id;
    private String advise_location;
    private String advise_url;
    private String device_id;
    /**
     * The three extra slots impose no format; their meaning is set entirely by whoever fills them.
     */
    private String ext_a;
    private String ext_b;
    private String ext_c;
    private String os;
    /**
     * page_url and source_page_url are independent strings; nothing here derives one from the
     * other.
     */
    private String page_url;
    private String product_id;
    private String product_type;
    private String report_id;
    private String source_page_url;
    private String ua;
    private String user_id;
    private String user_role;
    /**
     * Each getter returns the stored reference unchanged, so an unset field comes back null rather
     * than empty.
     */
    public String getAdvise_id() {
        return advise_id;
    }

    public String getAdvise_location() {
        return advise_location;
    }

    public String getAdvise_url() {
        return advise_url;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getExt_a() {
        return ext_a;
    }

    public String getExt_b() {
        return ext_b;
    }

    public String getExt_c() {
        return ext_c;
    }

    public String getOs() {
        return os;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getSource_page_url() {
        return source_page_url;
    }

    public String getUa() {
        return ua;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_role() {
        return user_role;
    }

    /**
     * Setters accept any value, including null or an empty string, and store it as given.
     */
    public void setAdvise_id(String advise_id) {
        this.advise_id = advise_id;
    }

    public void setAdvise_location(String advise_location) {
        this.advise_location = advise_location;
    }

    public void setAdvise_url(String advise_url) {
        this.advise_url = advise_url;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setExt_a(String ext_a) {
        this.ext_a = ext_a;
    }

    public void setExt_b(String ext_b) {
        this.ext_b = ext_b;
    }

    public void setExt_c(String ext_c) {
        this.ext_c = ext_c;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setSource_page_url(String source_page_url) {
        this.source_page_url = source_page_url;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

}
