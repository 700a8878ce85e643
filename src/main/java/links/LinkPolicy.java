package links;

import android.content.Context;
import android.net.Uri;

import com.cynorix.mobile.android.DeltaApplication;

import java.util.Locale;

/**
 * Whether a link may open straight away: links to the airline's own site (the host of the
 * environment's shop and book site, or a subdomain of its domain) do; any other site, or a link
 * that cannot be read, is opened only after the leaving-the-app dialog.
 */
public final class LinkPolicy {

    private final String url;
    private final String siteHost;

    private LinkPolicy(String url, String siteHost) {
        this.url = url;
        this.siteHost = siteHost;
    }

    public boolean shouldOpenDirectly() {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || siteHost == null) {
            return false;
        }
        String siteDomain = domainOf(siteHost);
        return host.equalsIgnoreCase(siteHost) || host.equalsIgnoreCase(siteDomain)
                || host.toLowerCase(Locale.US).endsWith("." + siteDomain.toLowerCase(Locale.US));
    }

    /** The last two labels of a host: "www.airline.example" gives "airline.example". */
    private static String domainOf(String host) {
        int last = host.lastIndexOf('.');
        int secondLast = last > 0 ? host.lastIndexOf('.', last - 1) : -1;
        return secondLast >= 0 ? host.substring(secondLast + 1) : host;
    }

    public static final class Builder {
        private String url;

        /** The screen the link is opened from; the policy itself reads only the environment. */
        public Builder withContext(Context context) {
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public LinkPolicy build() {
            return new LinkPolicy(url, DeltaApplication.getEnvironmentsManager().getShopbookHost());
        }
    }
}
