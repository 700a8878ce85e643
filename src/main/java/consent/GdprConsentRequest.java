package consent;

import android.content.Context;
import android.net.Uri;

import com.cynorix.mobile.android.DeltaApplication;

/**
 * Tells whether opening a link must first ask the user's consent (GDPR): the case when the "gdpr"
 * toggle is on and the link leaves the app for a web address. Callers then show the consent
 * dialog and open the link from its callback, or open it at once.
 */
public class GdprConsentRequest {

    private final Context context;
    private final String url;

    private GdprConsentRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public boolean isConsentRequired() {
        if (url == null || DeltaApplication.environmentsManager == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        boolean isWebLink = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        return isWebLink && DeltaApplication.environmentsManager.isToggleOn("gdpr");
    }

    public static class Builder {
        private Context context;
        private String url;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GdprConsentRequest build() {
            return new GdprConsentRequest(context, url);
        }
    }
}
