/*
 * Keeps brand, brandname, grade, id and warekindid as Strings, and renders the object as brandname
 * alone through toString.
 */
package com.norraria.yantou.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Brands implements Serializable {

    private static final long serialVersionUID = -2106602496321680522L;
    private String brand;
    private String brandname;
    private String grade;
    private String id;
    private String warekindid;

    public String getBrand() {
        return brand;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getWarekindid() {
        return warekindid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWarekindid(String warekindid) {
        this.warekindid = warekindid;
    }

    /**
     * toString returns only brandname. An Android ArrayAdapter, which displays each item's
     * toString, shows the brand name, and so does string concatenation; id, grade and the other
     * fields never appear.
     */
    @NonNull
    @Override
    public String toString() {
        return brandname;
    }
}
