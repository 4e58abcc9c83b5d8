package com.zenrilix.zenrilix.frame.order.aftersale;

import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.bean.order.AfterSaleVirtual;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;

/**
 * Results come back through the listener: success, failure with a code and message, or errorKey
 * when the request reports errorLoginKey. List type "3" selects the reservation refund list.
 */
public interface IAfterSaleModel {
    /**
     * 退款/退货列表页
     *
     * @param key
     * @param type
     * @param offset
     * @param lisenter
     */
    void getAfterSaleList(String key, String type, int offset, ResponseLisener<AfterSale> lisenter);

    /**
     * 退款/退货详情查看
     *
     * @param key
     * @param refund_id
     * @param lisener
     */
    void getAfterSaleDertail(String key, String refund_id, ResponseLisener<AfterSale> lisener);

    /**
     * 虚拟订单退款详情
     *
     * @param key
     * @param refun_sn
     * @param lisenter
     */
    void getAfterSaleVirtualDetail(String key, String refun_sn, ResponseLisener<AfterSaleVirtual> lisenter);
}
