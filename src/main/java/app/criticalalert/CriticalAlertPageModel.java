/*
 * Holds the page-level title, subtitle and body list of a critical alert response, plus a shown
 * flag and a click listener, and turns them into View visibility constants for the page. A null
 * response leaves title, subtitle and body null, which hides those three parts.
 */
package app.criticalalert;

import android.view.View;

import alerts.CriticalAlertListener;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.CriticalAlertBodyModel;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.CriticalAlertResponseModel;

import java.util.List;

public class CriticalAlertPageModel {

    private String subtitle;
    private String title;
    List<CriticalAlertBodyModel> body;
    private boolean visible;
    private CriticalAlertListener listener;

    public CriticalAlertPageModel(CriticalAlertResponseModel responseModel, boolean visible, CriticalAlertListener listener) {
        if (responseModel != null){
            title = responseModel.getPageTitle();
            subtitle = responseModel.getPageSubtitle();
            body = responseModel.getBody();
        }
        this.listener = listener;
        this.visible = visible;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List<CriticalAlertBodyModel> getBody() {
        return body;
    }

    public int getVisibility(){
        return visible ? View.VISIBLE : View.GONE;
    }

    public int getPlaceholderVisibility(){
        // The placeholder hides only when title and subtitle are both hidden and the body is null
        // or begins with a video or image block. For example, no title or subtitle with a first
        // block of type "paragraph" keeps it visible. With no first element the type is "", which
        // counts as neither.
        Optional<CriticalAlertBodyModel> firstElement = CollectionUtils2.firstOptional(body);
        String type = firstElement.isPresent() ? firstElement.get().getType() : "";
        return (getTitleVisibility() == View.GONE && getSubtitleVisibility() == View.GONE) && (body == null || "video".equals(type) || "image".equals(type)) ? View.GONE : View.VISIBLE;
    }

    public void onButtonClick(){
        // The listener is used without a null check, so one must be supplied whenever the button
        // can be clicked.
        listener.onClick();
    }

    public int getSubtitleVisibility(){
        return StringUtils2.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
    }

    public int getTitleVisibility(){
        return StringUtils2.isEmpty(title) ? View.GONE : View.VISIBLE;
    }

    public int getBodyVisibility(){
        return body != null && !body.isEmpty() ? View.VISIBLE : View.GONE;
    }
}
