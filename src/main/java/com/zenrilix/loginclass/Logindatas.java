package com.zenrilix.loginclass;

import com.zenrilix.zenrilix.bean.userinfo.LoginError;

/**
 * Login result holding username, key and member_img as strings. The error is a LoginError object
 * rather than a plain string, so error details come from that type's own members.
 */
public class Logindatas {
    private String username;
    private String key;
    private String member_img;
    private LoginError error;

    public String getUsername() {
        return username;
    }

    public String getKey() {
        return key;
    }

    public String getMember_img() {
        return member_img;
    }

    public LoginError getError() {
        return error;
    }
}
