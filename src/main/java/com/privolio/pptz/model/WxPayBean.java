/*
 * Plain holder for the payment parameters. Every field is a string that is set and read through
 * accessors. The field is named package1 because package is a Java keyword. If a default Gson
 * filled this class, only a JSON key named package1 would reach that field. timeStamp is kept as
 * text, so no number conversion happens here.
 */
package com.privolio.pptz.model;

/**
 * WeChat pay parameters of VideoDown/order.
 */
public class WxPayBean {
    private String appId;
    private String nonceStr;
    private String package1;
    private String partnerid;
    private String prepayid;
    private String timeStamp;
    private String sign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackage1() {
        return package1;
    }

    public void setPackage1(String package1) {
        this.package1 = package1;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
