package com.zenrilix.zenrilix.bean.pay;

public class WXPayDatas {
}
