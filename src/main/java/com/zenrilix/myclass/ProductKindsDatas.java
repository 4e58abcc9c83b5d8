/*
 * Holds the class_list that AllKindsFragment reads after Gson parsing; each entry supplies the
 * gc_id used to build the next level's request URL.
 */
package com.zenrilix.myclass;

import java.util.List;

public class ProductKindsDatas {
private List<ProductKindsClassList> class_list;

public List<ProductKindsClassList> getClass_list() {
	return class_list;
}

public void setClass_list(List<ProductKindsClassList> class_list) {
	this.class_list = class_list;
}

@Override
public String toString() {
	return "ProductKindsDatas[class_list="+class_list+"]";
}
}
