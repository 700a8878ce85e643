package request;

import com.cynorix.mobile.services.util.ServicesConstants;

import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.http.HttpEntity;

/**
 * The address of a legacy service call. A path is taken on the web server of the current
 * environment; a full URL is used as it is. A call with a body is a POST of that body, one without
 * is a GET.
 */
public class ServiceUrl {

    private final String url;

    public ServiceUrl(String url) {
        this.url = url;
    }

    public static ServiceUrl fromUrl(String url) {
        return new ServiceUrl(url);
    }

    /** The full URL the call goes to. */
    public String getEndpoint() {
        if (url.contains("://")) {
            return url;
        }
        String base = ServicesConstants.getInstance().getWebUrl();
        if (base == null) {
            return url;
        }
        String trimmedBase = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return trimmedBase + (url.startsWith("/") ? url : "/" + url);
    }

    public ClassicHttpRequest buildRequest(HttpEntity body) {
        if (body == null || body.getContentLength() == 0) {
            return new HttpGet(getEndpoint());
        }
        HttpPost post = new HttpPost(getEndpoint());
        post.setEntity(body);
        return post;
    }

    @Override
    public String toString() {
        return getEndpoint();
    }
}
