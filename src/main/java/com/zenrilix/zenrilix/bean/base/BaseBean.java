package com.zenrilix.zenrilix.bean.base;

/**
 * The envelope every shop answer has: a code ("200" on success) and a message.
 */
public class BaseBean {
    /**
     * A string, so test success with "200".equals(code), not ==.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
