package com.lornevex.apps.shared.generic.scan;

/**
 * 二维码扫描组件监听接口
 */
public interface ScanListener {
    /**无协议类型**/
    public void result(String data);
    /** 有协议类型 **/
    public void henResult(String type, String barcode);
}
