/*
 * Common response type adding an AllData payload to what BResponse already carries.
 */
package com.ixvoza.library.network.response;

/**
 * Description : 所有接口公共返回类
 */
public class BaseResponse extends BResponse{
    public AllData data;

    public AllData getData() {
        return data;
    }

    public void setData(AllData data) {
        this.data = data;
    }
}
