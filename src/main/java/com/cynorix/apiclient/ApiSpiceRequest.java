/*
 * Runs one ApiRequest over HTTP on the RoboSpice worker and returns the body with its status as a
 * SpiceResponseEntity. loadDataFromNetwork chooses an executor by the request's runtime type. Most
 * executors build headers with getRequestHeaders and a fresh RestTemplate, then run the exchange.
 * They then replace missing bodies, or error-tracking responses, with failure JSON, and save
 * Set-Cookie values into the shared UserSession cookie store. The media type and HTTP method are
 * read from the request once, in the constructor, and are used for every exchange.
 */
package com.cynorix.apiclient;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.bridge.framework.HttpRequest;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.LocaleUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.cookie.DeltaCookieSpec;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.util.ServiceRequestClient;
import com.x5.template.Theme;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.message.BasicHeader;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import headerconfig.ExtraHeaders;
import headerconfig.HostFilter;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.apache.hc.client5.http.cookie.Cookie;
import org.apache.hc.client5.http.cookie.CookieOrigin;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import logging.Logger2;
import com.octo.android.robospice.retry.DefaultRetryPolicy;
import com.octo.android.robospice.request.SpiceRequest;
import com.x5.template.providers.AndroidTemplates;

/**
 * {@link ApiSpiceRequest} populates headers and body. The response from {@link ApiSpiceRequest#loadDataFromNetwork()}
 * is an instance of {@link SpiceResponseEntity}.
 */

public final class ApiSpiceRequest<T extends ApiRequest> extends SpiceRequest<SpiceResponseEntity> {

    private static final String TAG = "j0";
    private final T request;
    private final MediaType mediaType;
    private final HttpMethod httpMethod;
    private final Context context;
    /**
     * Parses each Set-Cookie value into cookies before they are added to the session store.
     */
    private final DeltaCookieSpec cookieParser = new DeltaCookieSpec();
    /**
     * May be null; getRequestHeaders checks it before adding the region header.
     */
    private ToggleManager environment;

    public ApiSpiceRequest(T request, Context context) {
        super(SpiceResponseEntity.class);
        this.request = request;
        this.context = context;

        mediaType = request.getMediaType();
        httpMethod = request.getHttpMethod();
        // RoboSpice retry policy: one retry, 2500 ms before it, backoff multiplier 1.
        setRetryPolicy(new DefaultRetryPolicy(1, 2500, 1));
        environment = DeltaApplication.getEnvironmentsManager();

    }

    @NonNull
    private SpiceResponseEntity executeAcl(ACLRequest aclRequest) {
        Logger2.log(aclRequest.getClass().getSimpleName(), "ACL Endpoint: " + aclRequest.urlWithEndpoint(), 4);
        // A body is sent only when it is non-null and non-empty; otherwise the entity carries
        // headers only.
        if (aclRequest.getBody() != null && !aclRequest.getBody().isEmpty()) {
            Logger2.log(aclRequest.getClass().getSimpleName(), aclRequest.getBody(), 4);
            HttpEntity httpEntity = new HttpEntity<>(aclRequest.getBody(), getRequestHeaders());
            // ACL exchanges use ErrorTolerantResponseHandler, while every other path uses
            // RedirectAwareErrorHandler.
            RestTemplate restTemplate = createRestTemplate(new ErrorTolerantResponseHandler());
            return acl(restTemplate, URI.create(aclRequest.urlWithEndpoint()), httpEntity, aclRequest);
        }
        HttpEntity httpEntity = new HttpEntity<>(getRequestHeaders());
        RestTemplate restTemplate = createRestTemplate(new ErrorTolerantResponseHandler());
        return acl(restTemplate, URI.create(aclRequest.urlWithEndpoint()), httpEntity, aclRequest);
    }

    private SpiceResponseEntity acl(RestTemplate restTemplate,
                                    URI uri,
                                    HttpEntity httpEntity,
                                    ACLRequest aclRequest) {

        // Normalizing first keeps errorIfNotOk from flagging an empty 200. For example, a 200 with
        // no body becomes a SUCCESS body, while a 204 with no body stays empty and becomes the
        // failure message.
        ResponseEntity<String> responseEntity =
                normalizeResponse(restTemplate.exchange(uri, httpMethod, httpEntity, String.class));

        // On error the method returns before storeCookies, so cookies from failed responses are
        // not saved.
        String errorResponse = resolveBodyOrError(responseEntity, aclRequest);
        if (errorResponse != null) {
            return new SpiceResponseEntity(errorResponse, responseEntity.getStatusCode());
        }

        storeCookies(responseEntity);

        String body = responseEntity.getBody();
        if (body == null) {
            body = getEmptyResponseMessage();
            return new SpiceResponseEntity(body, responseEntity.getStatusCode());
        }

        return new SpiceResponseEntity(body, responseEntity.getStatusCode());
    }

    /**
     * Builds the failure JSON used for error-tracking requests; getEmptyResponseMessage builds the
     * variant that carries a message.
     */
    private String getErrorMessage() {
        ResourceHelper resourceHelper = new ResourceHelper(context);
        return new FailureJsonFactory(resourceHelper).buildFailJson();
    }

    // An OK response without a body is replaced by a success status body.
    private ResponseEntity<String> normalizeResponse(ResponseEntity<String> response) {
        // Only a 200 with no body is rewritten; any other status, or any response that has a body,
        // passes through unchanged.
        if (response.hasBody() || response.getStatusCode() != HttpStatus.OK) {
            return response;
        }
        String body = "{\"status\": \"SUCCESS\"}";
        return new ResponseEntity<>(body, response.getHeaders(), HttpStatus.OK);
    }

    /**
     * The CQ path sends no request entity, so none of getRequestHeaders' headers are set. Its body
     * is wrapped under the "response" key and serialized with mapToString. There is no error check
     * and no cookie storage on this path.
     */
    private SpiceResponseEntity executeCq(SpiceRequestManager.CQRequest request) {
        RestTemplate restTemplate = createRestTemplate(new RedirectAwareErrorHandler());
        Logger2.log(TAG, "CQEndPoint: " + request.urlWithEndpoint(), 7);
        Response response = new Response();
        ResponseEntity<String> responseEntity = restTemplate.exchange(request.urlWithEndpoint(), httpMethod, null,
                String.class);
        response.put("response", responseEntity.getBody());

        return new SpiceResponseEntity(response.mapToString(), responseEntity.getStatusCode());
    }

    @NonNull
    private SpiceResponseEntity executeMobileFacade(MobileFacadeV3Request request) {
        return executeRequest(request, "MobileFacadeV3");
    }

    @NonNull
    private SpiceResponseEntity executeRequest(ApiRequest apiRequest, String requestType) {
        Logger2.log(apiRequest.getClass().getSimpleName(), requestType + " Endpoint: " + apiRequest.urlWithEndpoint(), 4);
        Logger2.log(apiRequest.getClass().getSimpleName(), requestType + " Headers: " + getRequestHeaders(), 4);
        HttpEntity httpEntity;
        if (apiRequest.getBody() != null && !apiRequest.getBody().isEmpty()) {
            Logger2.log(apiRequest.getClass().getSimpleName(), apiRequest.getBody(), 4);
            httpEntity = new HttpEntity<>(apiRequest.getBody(), getRequestHeaders());
        } else {
            httpEntity = new HttpEntity<>(getRequestHeaders());
        }
        RestTemplate restTemplate = createRestTemplate(new RedirectAwareErrorHandler());
        // URI.normalize removes "." and ".." path segments before the exchange.
        ResponseEntity<String> responseEntity = restTemplate.exchange(URI.create(apiRequest.urlWithEndpoint()).normalize(), httpMethod, httpEntity,
                String.class);

        String error = resolveBodyOrError(responseEntity, apiRequest);
        if (error != null) {
            return new SpiceResponseEntity(error, responseEntity.getStatusCode());
        }

        storeCookies(responseEntity);

        String body = responseEntity.getBody();
        if (body == null) {
            body = getEmptyResponseMessage();
            return new SpiceResponseEntity(body, responseEntity.getStatusCode());
        }

        return new SpiceResponseEntity(body, responseEntity.getStatusCode());
    }

    /**
     * For a BaseErrorTrackingRequest, a response that has a body is still replaced by the generic
     * failure JSON, so its real body is not returned.
     */
    private String resolveBodyOrError(ResponseEntity<String> responseEntity, ApiRequest request) {
        String bodyError = errorIfNotOk(responseEntity);
        if (bodyError != null) {
            return bodyError;
        } else if (request instanceof BaseErrorTrackingRequest) {
            return getErrorMessage();
        }
        return null;
    }

    private SpiceResponseEntity executeCalatrava(HttpRequest httpRequest) {
        return executeRequest(httpRequest, "CalatravaV2");
    }

    @NonNull
    private SpiceResponseEntity executeApi(Request request) {

        // The nonce and the template engine feed toRequestXml, which renders the XML body from
        // templates under "requests".
        String nonce = DeltaAndroidUIUtils.getNonce(context);
        RestTemplate restTemplate = createRestTemplate(new RedirectAwareErrorHandler());
        Theme templateEngine = createTemplateEngine();

        String apiRequestXML = request.toRequestXml(templateEngine, nonce);

        HttpEntity<String> httpEntity = new HttpEntity<>(apiRequestXML, getRequestHeaders());
        Logger2.log(TAG, "APIEndPoint: " + request.urlWithEndpoint(), 7);
        ResponseEntity<String> responseEntity = restTemplate.exchange(request.urlWithEndpoint(), httpMethod, httpEntity, String.class);

        String error = resolveRequestError(responseEntity, request);
        if (error != null) {
            return new SpiceResponseEntity(error, responseEntity.getStatusCode());
        }

        storeCookies(responseEntity);

        String body = responseEntity.getBody();
        if (body == null) {
            body = getEmptyResponseMessage();
            return new SpiceResponseEntity(body, responseEntity.getStatusCode());
        }

        return new SpiceResponseEntity(body, responseEntity.getStatusCode());
    }

    /**
     * Same logic as resolveBodyOrError, except it checks ErrorTrackingRequest for the Request
     * type.
     */
    private String resolveRequestError(ResponseEntity<String> responseEntity, Request request) {
        String bodyError = errorIfNotOk(responseEntity);
        if (bodyError != null) {
            return bodyError;
        } else if (request instanceof ErrorTrackingRequest) {
            return getErrorMessage();
        }
        return null;
    }

    /**
     * The cookie origin comes from the request's own URL, not from any redirect target. If that
     * URL is malformed, the error is logged and no cookies are stored.
     */
    private void storeCookies(ResponseEntity<String> responseEntity) {
        HttpHeaders headers = responseEntity.getHeaders();
        URL url;
        try {
            url = new URL(request.urlWithEndpoint());
        } catch (MalformedURLException e) {
            Logger2.logThrowable(TAG, e, 6);
            return;
        }

        ApiSpiceRequest apiRequest = this;
        // When the Set-Cookie header is absent, the empty list makes this a no-op.
        Optional<List<String>> cookies = Optional.fromNullable(headers.get("Set-Cookie"));
        cookies.or(Collections.<String>emptyList()).forEach(cookie -> apiRequest.saveCookie(url, cookie));
    }

    private void saveCookie(URL url, String cookie) {
        try {
            BasicHeader cookieHeader = new BasicHeader("Set-Cookie", cookie);
            // The origin always uses port 443 and secure=false. Each header is parsed on its own,
            // so a failure is logged and the remaining headers are still processed.
            CookieOrigin origin = new CookieOrigin(url.getHost(), 443, url.getPath(), false);
            cookieParser.parse(cookieHeader, origin).forEach(parsedCookie -> addCookie(parsedCookie));
        } catch (Exception error) {
            ErrorLogger.logException(TAG, error);
        }

    }

    /**
     * Fold step for foldMap: each value is turned into text with String.valueOf, so a null value
     * becomes "null".
     */
    private static HttpHeaders addHeaderEntry(Map.Entry<String, Object> entry, HttpHeaders map) {
        map.add(entry.getKey(), String.valueOf(entry.getValue()));
        return map;
    }

    private static void addCookie(Cookie cookie) {
        UserSession.getInstance().getCookieStore().addCookie(cookie);
    }

    /**
     * Builds a new template per exchange. Interceptors run in list order: cookie header, then
     * default, then response.
     */
    private RestTemplate createRestTemplate(ResponseErrorHandler errorHandler) {
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.setMessageConverters(ApiSpiceRequest.this.createMessageConverters());
        restTemplate.setInterceptors(Arrays.asList(new ClientHttpRequestInterceptor[]{new CookieHeaderInterceptor(), new DefaultInterceptor(), new ResponseInterceptor()}));
        restTemplate.setErrorHandler(errorHandler);
        return restTemplate;
    }

    /**
     * Fixed headers go first: ACL requests skip response-json, and ErrorTrackingRequest adds its
     * message header. Request-specific headers and ServiceRequestClient headers are added
     * afterwards with add, so a repeated name gains extra values instead of replacing the earlier
     * ones.
     */
    private HttpHeaders getRequestHeaders() {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(mediaType);
        if (!(request instanceof ACLRequest)) {
            requestHeaders.add("response-json", "true");
        }
        if (request instanceof ErrorTrackingRequest) {
            requestHeaders.add("Tlaosmsg", ((ErrorTrackingRequest) request).errorMessage());
        }
        if (ExtraHeaders.isEnabled()) {
            requestHeaders.add(ExtraHeaders.getName(), ExtraHeaders.getValue());
        }
        if (HostFilter.matches(request.urlWithEndpoint())) {
            requestHeaders.add(ExtraHeaders.getHostHeaderName(), ExtraHeaders.getHostHeaderValue());
        }

        if (environment != null && !StringUtils2.isEmpty(environment.getSessionValue())) {
            requestHeaders.add("akaalb_region", environment.getSessionValue());
        }

        requestHeaders.add("Accept-Language", LocaleUtils.getLocale());

        Map<String, String> reqHeaders = request.getRequestHeaders();
        if (reqHeaders != null) {
            for (Map.Entry<String, String> mapEntry : reqHeaders.entrySet()) {
                requestHeaders.add(mapEntry.getKey(), mapEntry.getValue());
            }
        }
        // Adds every entry of ServiceRequestClient.buildHeaders("") to requestHeaders through
        // addHeaderEntry.
        return CollectionUtils2.<String, Object, HttpHeaders>foldMap(ApiSpiceRequest::addHeaderEntry,
                requestHeaders, ServiceRequestClient.buildHeaders(""));
    }

    private String getEmptyResponseMessage() {
        ResourceHelper resourceHelper = new ResourceHelper(context);
        return new FailureJsonFactory(resourceHelper).buildFailJsonWithMessage();
    }

    // Returns the empty-response message when the response has no body.
    private String errorIfNotOk(ResponseEntity<String> responseEntity) {
        // Only the presence of a body is checked, not the status, so a 500 with a body passes on
        // as an ordinary body.
        return responseEntity.hasBody() ? null : getEmptyResponseMessage();
    }

    /**
     * The UTF-8 String converter comes first, so String.class responses are read as raw text
     * before Gson is tried.
     */
    private List<HttpMessageConverter<?>> createMessageConverters() {
        List<HttpMessageConverter<?>> listHttpMessageConverters = new ArrayList<HttpMessageConverter<?>>();
        StringHttpMessageConverter converter = new StringHttpMessageConverter(Charset.forName("UTF-8"));
        listHttpMessageConverters.add(converter);

        GsonHttpMessageConverter converter2 = new GsonHttpMessageConverter();
        listHttpMessageConverters.add(converter2);
        return listHttpMessageConverters;
    }

    private Theme createTemplateEngine() {
        AndroidTemplates templateProvider = new AndroidTemplates(context, "requests");
        return new Theme(templateProvider);
    }

    /**
     * Checks run in order, so a request that matches several types takes the first matching
     * branch. Anything unmatched is cast to Request, and a ClassCastException follows if it is not
     * one.
     */
    @Override
    public SpiceResponseEntity loadDataFromNetwork() {
        if (request instanceof ACLRequest) {
            return executeAcl((ACLRequest) request);
        } else if (request instanceof MobileFacadeV3Request) {
            return executeMobileFacade((MobileFacadeV3Request) request);
        } else if (request instanceof SpiceRequestManager.CQRequest) {
            return executeCq((SpiceRequestManager.CQRequest) request);
        } else if (request instanceof HttpRequest) {
            return executeCalatrava((HttpRequest) request);
        }
        return executeApi((Request) request);
    }
}
