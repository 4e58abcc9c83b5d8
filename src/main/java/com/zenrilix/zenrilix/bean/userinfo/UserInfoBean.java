/*
 * Holds the result of a login: user name, a key string, a member image reference and a LoginError.
 * It is Serializable, so the whole result, including the error object, can be stored with Java
 * serialization.
 */
package com.zenrilix.zenrilix.bean.userinfo;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String username;
    /**
     * Returned as-is by getKey; nothing here checks or transforms it.
     */
    private String key;
    private String member_img;
    /**
     * Error details of the login, null unless set.
     */
    private LoginError error;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMember_img() {
        return member_img;
    }

    public void setMember_img(String member_img) {
        this.member_img = member_img;
    }

    public LoginError getError() {
        return error;
    }

    public void setError(LoginError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "Logindatas{" +
                "username=" + username +
                ",key=" + key +
                ",member_img=" +
                ",error=" + error +
                "}";
    }
}
