/*
 * Top level of a reply about placing a virtual order: a code string and a PutVirtualDatas, both
 * printed by toString with the nested object rendered through its own toString.
 */
package com.zenrilix.parlorclass;

public class PutVirtual {

    private String code;
    private PutVirtualDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PutVirtualDatas getDatas() {
        return datas;
    }

    public void setDatas(PutVirtualDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "PutVirtual{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
