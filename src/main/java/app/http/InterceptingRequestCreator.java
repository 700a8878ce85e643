package app.http;

import java.util.List;

import org.springframework.util.CollectionUtils;

import app.httpclient.InterceptingRequestFactory;
import app.httpclient.RequestFactory;
import app.httpclient.RequestInterceptor;

/**
 * Adds a list of request interceptors on top of the base factory.
 */
public abstract class InterceptingRequestCreator extends BaseRequestCreator {

    private List<RequestInterceptor> interceptors;

    /**
     * A new wrapper is built on every call, so interceptors set after construction apply to the
     * next request created.
     */
    @Override
    public RequestFactory getRequestFactory() {
        RequestFactory payload = super.getRequestFactory();

        if (!CollectionUtils.a(getInterceptors())) {
            payload = new InterceptingRequestFactory(payload, getInterceptors());
        }

        return payload;
    }

    public List<RequestInterceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Stores the given list itself, so later changes to it reach requests built afterwards.
     */
    public void setInterceptors(List<RequestInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

}
