/*
 * Mutable holder for three strings that identify an order and its user, each with a plain getter
 * and setter and no validation.
 */
package com.solnevik.anycore.bean;

/**
 * 未完成扣款的订单
 */
public class UnPayInfo {

    private String user_id;
    /**
     * user_UId is a separate field from user_id; setting one leaves the other unchanged.
     */
    private String user_UId;
    private String order_no;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_UId() {
        return user_UId;
    }

    public void setUser_UId(String user_UId) {
        this.user_UId = user_UId;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
