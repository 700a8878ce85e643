package com.cynorix.mobile.android.notificationbanner;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.PersistableBundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.BannerDetails;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBannerType;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import app.notify.NotificationBannerHolder;

/**
 * Shows or hides a service notification banner when NotificationBannerDisplayConfig's job comes
 * due: the banner (JSON under "notification_banner") goes to the open screens, as a local
 * broadcast that BaseActivity listens to and, when shown, through NotificationBannerHolder.
 */
public class NotificationBannerDisplayJobWorker extends JobService {

    static final String BANNER_KEY = "notification_banner";
    static final String SHOW_KEY = "show_hide_banner";

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        NotificationBanner banner = GsonFactory.create().fromJson(extras.getString(BANNER_KEY), NotificationBanner.class);
        if (banner == null) {
            return false;
        }
        boolean show = Boolean.parseBoolean(extras.getString(SHOW_KEY));
        if (show) {
            NotificationBannerHolder.INSTANCE.postBanner(new BannerDetails(NotificationBannerType.SERVICE_NOTIFICATION, banner));
        }
        Intent intent = new Intent(BaseActivity.NOTIFICATION_BANNER_VISIBILITY);
        intent.putExtra(BaseActivity.NOTIFICATION_BANNER_DATA, banner);
        intent.putExtra(BaseActivity.NOTIFICATION_BANNER_EMPTY, !show);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
