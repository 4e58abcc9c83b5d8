/*
 * Result of a photo upload: a code, plus a nested PhotoUpBean in datas that carries the filename
 * and agent_img values.
 */
package com.zenrilix.zenrilix.bean.userinfo;

public class PhotoUpBean {
    private String code;
    private PhotoUpBean datas;
    private String filename;
    private String agent_img;

    public String getCode() {
        return code;
    }

    public PhotoUpBean getDatas() {
        return datas;
    }

    public String getFilename() {
        return filename;
    }

    public String getAgent_img() {
        return agent_img;
    }
}
