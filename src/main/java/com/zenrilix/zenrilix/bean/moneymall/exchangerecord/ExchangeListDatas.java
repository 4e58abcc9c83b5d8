package com.zenrilix.zenrilix.bean.moneymall.exchangerecord;

import java.util.List;

public class ExchangeListDatas {
    private List<ExchangeListpOrderList> porder_list;
    private String error;

    public List<ExchangeListpOrderList> getPorder_list() {
        return porder_list;
    }

    public String getError() {
        return error;
    }
}
