/*
 * Wraps the base request factory in InterceptingClientHttpRequestFactory when interceptors are
 * set, so requests made through createRequest pass through them.
 */
package app.http;

import java.util.List;

import org.springframework.util.CollectionUtils;

import org.springframework.http.client.InterceptingClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;

public abstract class InterceptingRequestCreator extends BaseRequestCreator {

    private List<ClientHttpRequestInterceptor> interceptors;

    /**
     * Builds a new wrapper on each call. With a null or empty interceptor list, the plain base
     * factory is returned.
     */
    @Override
    public ClientHttpRequestFactory getRequestFactory() {
        ClientHttpRequestFactory payload = super.getRequestFactory();

        if (!CollectionUtils.isEmpty(getInterceptors())) {
            payload = new InterceptingClientHttpRequestFactory(payload, getInterceptors());
        }

        return payload;
    }

    public List<ClientHttpRequestInterceptor> getInterceptors() {
        return interceptors;
    }

    public void setInterceptors(List<ClientHttpRequestInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

}
