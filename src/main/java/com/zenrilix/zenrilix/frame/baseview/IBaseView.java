package com.zenrilix.zenrilix.frame.baseview;

/**
 * Shared view contract: loading state, short messages, and what to do when the login key is
 * expired or missing.
 */
public interface IBaseView {
    /**
     * 设置当前等待框显示隐藏
     * @param visibale
     * @param viewStyle
     */
    public void setLoadingVisibility(int visibale, int viewStyle);

    /**
     * 提示信息
     * @param message
     */
    public void goToast(String message);

    /**
     * key过期或者登录
     */
    public void errorKey();
}
