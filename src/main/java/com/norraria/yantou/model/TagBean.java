/*
 * Serializable tag with an id and a display name; the id can only be set, while the name has both
 * a getter and a setter.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * A tag: id and display name.
 */
public class TagBean implements Serializable {

    private static final long serialVersionUID = 545363681616962640L;

    private String id; //标签ID
    private String name; //标签名

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
