/*
 * OkHttp interceptor that adds named headers to every outgoing request. Each header value is
 * computed by its registered provider when the request is sent. The registration methods return
 * the same instance so calls can be chained.
 */
package com.weldedor.fitxt.http

import com.weldedor.fitxt.service.DeviceIdService
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(val deviceService: DeviceIdService) : Interceptor {

    private val headerProviders: MutableMap<String, () -> String> = mutableMapOf()

    fun addDeviceIdHeader(): HeaderInterceptor {
        addHeaderProvider("deviceId", { deviceService.getDeviceId() })
        return this
    }

    fun addHeaderProvider(name: String, valueGetter: () -> String): HeaderInterceptor {
        // Registering a name again replaces its earlier provider, so each name yields one header
        // per request.
        headerProviders[name] = valueGetter
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()
        for (headerProvider in headerProviders) {
            builder.addHeader(headerProvider.key, headerProvider.value())
        }
        val finalRequest = builder.build()
        return chain.proceed(finalRequest)
    }
}
