/*
 * Wraps a status code string and a PersonalDatas payload, printing both through toString.
 */
package com.zenrilix.zenrilix.bean.userinfo;

public class Personal {
    private String code;
    private PersonalDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PersonalDatas getDatas() {
        return datas;
    }

    public void setDatas(PersonalDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "Personal{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
