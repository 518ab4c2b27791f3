/*
 * Hook given a request's parameter map; it returns nothing, so any change is made to that map
 * itself.
 */
package com.ixvoza.library.network.dispath;

import java.util.Map;

/**
 * dispatch参数拦截器
 */
public interface DispatchParameterInterceptor {
    void onInterceptRequestParameters(Map<String, Object> parameters);
}
