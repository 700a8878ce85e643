/*
 * Records, to error tracking and the info log, the cases where spice request work is blocked, and
 * reports requests still waiting in a pending-request manager's queue. start clears the notStarted
 * flag, walks the queue of a PendingRequestSpiceManager logging each requestCacheKey match found
 * in an item's string, and then logs a start-blocked entry. logBlocked picks one of four messages
 * by a method code and sends each to ErrorLogger, as an event plus an exception, and to Logger2.
 * isInBackground finds an activity from the context, either directly or through the application's
 * current activity, and asks it whether the app is in the background.
 */
package com.cynorix.apiclient.robospicebg;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseComposeActivity;
import com.octo.android.robospice.SpiceManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;
import com.octo.android.robospice.request.CachedSpiceRequest;

public class BlockedRequestLogger {
    /**
     * Starts true and is cleared only by start; nothing here sets it back, so isNotStarted turns
     * false for the life of the instance.
     */
    private boolean notStarted = true;

    /**
     * Only reorders arguments for logQueuedItems; its one caller, logPendingRequests, passes 0 as
     * the key.
     */
    private void logQueuedRequest(Context context, int requestCacheKey, CachedSpiceRequest<?> item) {
        logQueuedItems(context, item, requestCacheKey);
    }

    /**
     * Each blocked helper logs an event whose value is the context's string, then an exception
     * whose message embeds message; the exception is built and handed to ErrorLogger, not thrown.
     */
    private void logImageExecuteBlocked(@NonNull Context context, @NonNull String message) {
        ErrorLogger.logEvent("onSpiceRequestManagerExecuteBlocked", context.toString());
        String format = String.format(Locale.US, "SpiceRequestManager.executePendingImageRequests call to %s blocked due to spice request manager not being started", message);
        ErrorLogger.logException(context.toString(), new SpiceRequestBlockedException(format));
    }

    private void logExecuteBlocked(@NonNull Context context, @NonNull String message) {
        ErrorLogger.logEvent("onSpiceRequestManagerExecuteBlocked", context.toString());
        String format = String.format(Locale.US, "SpiceRequestManager.executePendingRequests call to %s blocked due to spice request manager not being started", message);
        ErrorLogger.logException(context.toString(), new SpiceRequestBlockedException(format));
    }

    private void logMakeRequestBlocked(@NonNull Context context, @NonNull String message) {
        ErrorLogger.logEvent("onSpiceRequestManagerExecuteBlocked", context.toString());
        String format = String.format(Locale.US, "SpiceRequestManager.makeRequest call to %s blocked due to spice request manager not being started", message);
        ErrorLogger.logException(context.toString(), new SpiceRequestBlockedException(format));
    }

    /**
     * Unlike the other three helpers, this one uses its own event name and wording about the app
     * being in the background.
     */
    private void logStartBlocked(@NonNull Context context, @NonNull String message) {
        ErrorLogger.logEvent("onSpiceRequestManagerStartBlocked", context.toString());
        String format = String.format(Locale.US, "Blocking start of spice request manager from %s due to app in background", message);
        ErrorLogger.logException(context.toString(), new SpiceRequestBlockedException(format));
    }

    /**
     * Example: an activity context answers with its own isAppInBackground flag; the
     * DeltaApplication context uses its current activity when present and of either base type; any
     * other context, or an application with no current activity, gives false.
     */
    public boolean isInBackground(Context context) {
        BaseActivity baseActivity = null;
        boolean isBaseActivity = context instanceof BaseActivity;
        BaseComposeActivity baseComposeActivity = null;
        boolean isBaseComposeActivity = context instanceof BaseComposeActivity;
        boolean isDeltaApplication = context instanceof DeltaApplication;

        if (isBaseActivity) {
            baseActivity = (BaseActivity) context;
        }
        if (isBaseComposeActivity) {
            baseComposeActivity = (BaseComposeActivity) context;
        }
        if (isDeltaApplication && DeltaApplication.getInstance().getCurrentActivity().isPresent() && DeltaApplication.getInstance().getCurrentActivity().get() instanceof BaseActivity) {
            baseActivity = (BaseActivity) DeltaApplication.getInstance().getCurrentActivity().get();
        }
        if (isDeltaApplication && DeltaApplication.getInstance().getCurrentActivity().isPresent() && DeltaApplication.getInstance().getCurrentActivity().get() instanceof BaseComposeActivity) {
            baseComposeActivity = (BaseComposeActivity) DeltaApplication.getInstance().getCurrentActivity().get();
        }

        return (baseActivity != null && baseActivity.isAppInBackground()) || (baseComposeActivity != null && baseComposeActivity.isAppInBackground());
    }

    /**
     * The flag is cleared before logging, then queued requests are logged, and method 1 falls into
     * the default start-blocked branch with the context's string as message.
     */
    public void start(@NonNull Context context, @Nullable SpiceManager spiceManager) {
        notStarted = false;
        logPendingRequests(context, spiceManager);
        logBlocked(context, 1, context.toString());
    }

    public boolean isNotStarted() {
        return notStarted;
    }

    /**
     * Codes are 2 for makeRequest, 3 for executePendingRequests and 4 for image requests; 1 and
     * any other value take the start message. Example: method 3 with message "X" logs
     * "SpiceRequestManager.executePendingRequests call to X blocked ..." to both ErrorLogger and
     * Logger2.
     */
    public void logBlocked(@NonNull Context context, int method, @NonNull String message) {
        String format;

        switch (method) {
            default:
                logStartBlocked(context, message);
                // Each format repeats the text built inside the matching helper, so tracking and
                // the local log show the same words; editing one without the other makes them
                // differ.
                format = "Blocking start of spice request manager from %s due to app in background";
                break;
            case 2:
                logMakeRequestBlocked(context, message);
                format = "SpiceRequestManager.makeRequest call to %s blocked due to spice request manager not being started";
                break;
            case 3:
                logExecuteBlocked(context, message);
                format = "SpiceRequestManager.executePendingRequests call to %s blocked due to spice request manager not being started";
                break;
            case 4:
                logImageExecuteBlocked(context, message);
                format = "SpiceRequestManager.executePendingImageRequests call to %s blocked due to spice request manager not being started";
        }
        // Locale.US keeps the output independent of the device locale.
        String trackingLogMessage = String.format(Locale.US, format, message);
        Logger2.info(context.toString(), trackingLogMessage);
    }

    @VisibleForTesting
    void logQueuedItems(@NonNull Context context, @NonNull CachedSpiceRequest<?> item, int requestCacheKey) {
        String find = item.toString();
        // Only letters are matched after "requestCacheKey=", so a key of "abc123" yields
        // "requestCacheKey=abc"; an item with no match logs nothing, and each match logs one event
        // and one info line.
        Matcher m = Pattern.compile("(requestCacheKey=[a-zA-Z]+)").matcher(find);
        while (m.find()) {
            String requestDescription = context.toString();
            ErrorLogger.logEvent("onSpiceRequestManagerQueuedItemFound", m.group());
            String trackingLogMessage = String.format(Locale.US, "SpiceManager.requestQueue(%d) = %s, this was found while logging blocks for %s", requestCacheKey, m.group(), requestDescription);
            Logger2.info(requestDescription, trackingLogMessage);
        }
    }

    @VisibleForTesting
    void logPendingRequests(@NonNull Context context, @Nullable SpiceManager spiceManager) {
        // A null manager or any other SpiceManager type fails this check, so nothing is logged.
        if (spiceManager instanceof SpiceRequestManager.PendingRequestSpiceManager) {
            SpiceRequestManager.PendingRequestSpiceManager manager = (SpiceRequestManager.PendingRequestSpiceManager) spiceManager;
            // A null or empty queue is skipped before iterating.
            if (manager.getRequestQueue() != null && !manager.getRequestQueue().isEmpty()) {
                CollectionUtils2.forEach(item -> logQueuedRequest(context, 0, item), manager.getRequestQueue());
            }
        }
    }
}
