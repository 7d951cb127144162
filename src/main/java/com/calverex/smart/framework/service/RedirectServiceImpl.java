/*
 * Keeps MicroService instances by name in a concurrent map and forwards URL redirect requests to
 * one optional UrlInterceptor. redirectUrl either delegates to the interceptor or continues at
 * once with the unchanged builder. registerService gives a DefaultServiceProxy its default
 * implementation from MicroServiceManagerImpl before storing it, and a later registration under
 * the same name replaces the earlier one.
 */
package com.calverex.smart.framework.service;

import util.LogMessageBuilder;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.service.DefaultServiceProxy;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.api.service.RedirectService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RedirectServiceImpl extends RedirectService {
    private static final String TAG = "RedirectServiceImpl";

    private Map<String, MicroService> serviceInstanceMap;

    private UrlInterceptor urlInterceptor;

    public RedirectServiceImpl() {
        serviceInstanceMap = new ConcurrentHashMap<>();
    }

    @Override
    public MicroService findService(String serviceName) {
        return serviceInstanceMap.get(serviceName);
    }

    @Override
    public void redirectUrl(UrlBuilder urlBuilder, InterceptorCallback callback) {
        // With no interceptor, onContinue runs synchronously with the same builder; with one, the
        // interceptor decides whether and when the callback fires.
        if (urlInterceptor != null) {
            urlInterceptor.forUrlBuilder(urlBuilder, callback);
        } else {
            callback.onContinue(urlBuilder);
        }
    }

    @Override
    public void registerService(String serviceName, MicroService service) {
        if (service instanceof DefaultServiceProxy) {
            // The default is resolved through MicroServiceManagerImpl by the same name before the
            // proxy is stored.
            MicroService defaultService = ((MicroServiceManagerImpl) MicroServiceManagerImpl.getInstance()).findServiceByInterface(serviceName, false, false);
            ((DefaultServiceProxy) service).setDefaultService(defaultService);
        }
        // put returns the replaced instance, so a duplicate name keeps the new service and logs a
        // warning.
        MicroService preService = serviceInstanceMap.put(serviceName, service);
        if (preService != null) {
            LogUtil.w(TAG, "registerService duplicate: " + serviceName + ", pre: " + preService + ", current: " + service);
        }
    }

    @Override
    public void registerUrlInterceptor(UrlInterceptor urlInterceptor) {
        // Only one interceptor is held; registering another replaces it, and null restores direct
        // continuation.
        this.urlInterceptor = urlInterceptor;
        LogUtil.d(TAG, LogMessageBuilder.start("registerUrlInterceptor: ").append(urlInterceptor).toString());
    }
}
