package com.ixvoza.library.network.dispath;

import com.ixvoza.library.network.response.BResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 分发Response回调接口
 */
public interface DispatchCallback<T extends BResponse> {

    /**
     * 调用成功
     */
    public void onDispatchSuccess(DispatchRequest dispatchRequest, T dispatchResponse, Response response);

    /**
     * 调用失败
     * @param dispatchRequest
     * @param dispatchResponse
     * @param response
     */
    public void onDispatchError(DispatchRequest dispatchRequest, T dispatchResponse, Response response);

    /**
     * 网络出错,retrofit调用失败
     * @param dispatchRequest
     * @param error
     */
    public void onDispatchNetworkError(DispatchRequest dispatchRequest, RetrofitError error);
}
