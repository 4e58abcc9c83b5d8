/*
 * Holds a code string and a list of FirstDatas entries with plain accessors; toString prints the
 * code and then each element through its own toString.
 */
package com.zenrilix.myclass;

import java.util.List;

public class FirstStore {
private String code;
private List<FirstDatas> datas;
public String getCode() {
	return code;
}
public void setCode(String code) {
	this.code = code;
}
public List<FirstDatas> getDatas() {
	return datas;
}
public void setDatas(List<FirstDatas> datas) {
	this.datas = datas;
}
@Override
public String toString() {
	return "FirstStore{code="+code+",datas="+datas+"}";
}
}
