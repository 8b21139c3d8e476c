package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * WeChat sign-in request: the code WeChat returns to WXEntryActivity.
 */
public class WxLoginReq implements Serializable {

    private static final long serialVersionUID = 968196408185819179L;

    private String code; //微信授权code

    public void setCode(String code) {
        this.code = code;
    }
}
