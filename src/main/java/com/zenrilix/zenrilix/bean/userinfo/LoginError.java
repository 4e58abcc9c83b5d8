/*
 * Serializable holder for a single error message string, read through getError.
 */
package com.zenrilix.zenrilix.bean.userinfo;

import java.io.Serializable;

public class LoginError implements Serializable {
    private String error;

    public String getError() {
        return error;
    }
}
