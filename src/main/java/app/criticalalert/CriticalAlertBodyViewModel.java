/*
 * Wraps one critical alert body block as a recycler row whose layout holds a view for each block
 * kind. The block's type string picks which of those views is visible, with each visibility getter
 * comparing it to one literal. The image views also depend on badge and url, and for video blocks
 * the url gains a CDN server prefix.
 */
package app.criticalalert;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.CriticalAlertBodyModel;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.services.util.ServicesConstants;

public class CriticalAlertBodyViewModel extends BaseObservable implements RecyclerComponent {
    private CriticalAlertBodyModel body;

    public CriticalAlertBodyViewModel(CriticalAlertBodyModel body) {
        this.body = body;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.critical_alert_body_layout;
    }

    @Override
    public int dataBindingVariable() {
        return 192;
    }

    @Bindable
    public String getBadge() {
        return body.getBadge();
    }

    @Bindable
    public int getCenterHeaderVisibility() {
        // getType() must return non-null, since each visibility getter calls equals on it.
        return getType().equals("centerHeader") ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getType() {
        return body.getType();
    }

    @Bindable
    public int getCenterTitleVisibility() {
        return getType().equals("centerTitle") ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getHeaderVisibility() {
        return getType().equals("header") ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getImageFallbackVisibility() {
        // Unlike getImageVisibility, this ignores type: any block with a url and no badge shows
        // the fallback. So an "image" block without a badge gets the fallback instead of the
        // image.
        return getUrl() != null && getBadge() == null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getImageVisibility() {
        return getType().equals("image") && getBadge() != null && getUrl() != null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getParagraphVisibility() {
        return getType().equals("paragraph") ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTitleVisibility() {
        return getType().equals("title") ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getUrl() {
        // For video, the server string and the path are concatenated with no separator. A null
        // path becomes the text "null", so the result is never null for that type.
        return getType().equals("video") ? String.format("%s%s", ServicesConstants.getInstance().getCdnServer(), body.getUrl()) : body.getUrl();
    }

    @Bindable
    public String getValue() {
        return body.getValue();
    }

    @Bindable
    public int getVideoVisibility() {
        return getType().equals("video") ? View.VISIBLE : View.GONE;
    }
}
