/*
 * Holds the pointprod_list of PresentListPointprodList items. toString prints the list through the
 * list's own toString, so the output depends on each element's toString, and a null list prints as
 * "null".
 */
package com.zenrilix.zenrilix.bean.moneymall;

import java.util.List;

/**
 * Description(兑换商品的datas数据)
 */
public class PresentListDatas {

    private List<PresentListPointprodList> pointprod_list;

    public List<PresentListPointprodList> getPointprod_list () {
        return pointprod_list;
    }

    public void setPointprod_list (List<PresentListPointprodList> pointprod_list) {
        this.pointprod_list = pointprod_list;
    }

    @Override
    public String toString () {
        return "PresentListDatas{"+
                "pointprod_list="+pointprod_list+
                "}";
    }
}
