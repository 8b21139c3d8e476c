/*
 * Carries device_code, device_type and user_id as Strings behind accessors that store and return
 * them without checks, so null or empty values reach the code using the request unchanged.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class BindDeviceReq implements Serializable {

    private static final long serialVersionUID = 2566705945240803949L;
    private String device_code;
    private String device_type;
    private String user_id;

    public String getDevice_code() {
        return device_code;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
