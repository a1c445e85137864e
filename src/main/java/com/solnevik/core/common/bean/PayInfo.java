/*
 * Mutable order data for one payment, Serializable so it can be put into an Intent as
 * UiAction.invokePayUI does. Fields use the snake_case keys of the order, amounts are plain ints,
 * and nothing is validated: zero and null are kept as given. A few accessors do not follow the
 * field names, so trace a value by its field rather than by its getter name.
 */
package com.solnevik.core.common.bean;

import java.io.Serializable;

/**
 * 支付信息；union_extend、pay_type 可以为空
 */
public class PayInfo implements Serializable {

    /**
     * The login token travels with the order and also appears in toString.
     */
    private String access_token;
    private String out_trade_no;
    private int total_charge;
    private int total_fee;
    private String product_id;
    private int product_amount;
    private String product_desc;
    private String role_id;
    private String role_name;
    private String server_id;
    private String union_extend;
    private String pay_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Read as getOutTradeNo but written with setOut_trade_no.
     */
    public String getOutTradeNo() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getTotal_charge() {
        return total_charge;
    }

    public void setTotal_charge(int total_charge) {
        this.total_charge = total_charge;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(int product_amount) {
        this.product_amount = product_amount;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    /**
     * union_extend is exposed as getExtend and setExtend.
     */
    public String getExtend() {
        return union_extend;
    }

    public void setExtend(String extend) {
        this.union_extend = extend;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    @Override
    public String toString() {
        // Prints every field, including access_token, so logging this object writes the token to
        // the log.
        return "PayInfo{" + "access_token=" + access_token + ", " + "out_trade_no=" + out_trade_no + ", " + "total_charge=" + total_charge + ", " + "total_fee=" + total_fee + ", " + "product_id=" + product_id + ", " + "product_amount=" + product_amount + ", " + "product_desc=" + product_desc + ", " + "role_id=" + role_id + ", " + "role_name=" + role_name + ", " + "server_id=" + server_id + ", " + "union_extend=" + union_extend + ", " + "pay_type=" + pay_type + "}";
    }
}
