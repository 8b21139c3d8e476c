package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * Reply of the WeChat sign-in: a user id and token when the WeChat account is bound to a
 * phone, else only the WeChat account (wx_info) for BindPhoneActivity.
 */
public class WXLoginInfo implements Serializable {

    private static final long serialVersionUID = 8838681121152269347L;

    private String token;
    private String user_id;
    private String headimgurl;
    private String nickname;
    private WxInfo wx_info;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public WxInfo getWx_info() {
        return wx_info;
    }

    /**
     * The WeChat account behind the sign-in.
     */
    public static class WxInfo implements Serializable {

        private static final long serialVersionUID = 4526310981741027337L;

        private String openid;
        private String unionid;
        private String headimgurl;
        private String nickname;

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }
    }

}
