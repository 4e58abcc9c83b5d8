/*
 * Login request contract; outcomes come back through the given ResponseLisener.
 */
package com.zenrilix.zenrilix.frame.common.login;

import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

public interface ILoginModel {
    public void login(String phone, String pwd, ResponseLisener lisener);
}
