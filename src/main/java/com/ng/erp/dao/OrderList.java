/*
 * Wraps one page of OrderInfo items from the order list reply.
 */
package com.ng.erp.dao;

import java.util.List;

/**
 * 一页订单 (consumerOrder/listOrder)
 */
public class OrderList {

    private List<OrderInfo> list;

    public List<OrderInfo> getList() {
        return list;
    }
}
