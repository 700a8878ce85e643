package com.cynorix.mobile.android.basemodule.uikit.runtimepermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

/**
 * Asks for runtime permissions for an activity. A granted permission answers at once; otherwise
 * the system asks the user (after the rationale when the user said no before) and the activity
 * hands the answer back through {@link #onRequestPermissionsResult}.
 */
public class AppPermissionChecker {

    /** Hears whether a permission was granted. */
    public interface PermissionResultCallback {
        void permissionGranted();

        void permissionDenied();
    }

    /** A {@link PermissionResultCallback} that needs no answer to a refusal. */
    public interface PermissionCallback extends PermissionResultCallback {
        @Override
        default void permissionDenied() {
        }
    }

    private final Activity activity;
    /** Set when a fragment asks, so that the answer comes back to the fragment's own callback. */
    private final Fragment fragment;
    private final SparseArray<RunTimePermission> pending = new SparseArray<>();
    /** Whether a refused permission is recorded for crash reports; a caller that expects refusals turns it off. */
    private boolean crashlytics = true;

    public AppPermissionChecker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /** A checker for a fragment; it must be attached to its activity. */
    public AppPermissionChecker(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragment = fragment;
    }

    public boolean getCrashlytics() {
        return crashlytics;
    }

    public void setCrashlytics(boolean crashlytics) {
        this.crashlytics = crashlytics;
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermission(String permission) {
        return isPermissionGranted(permission);
    }

    /** Whether a request still waits for the user's answer (its rationale or the system dialog is showing). */
    public boolean isPermissionDialogVisible() {
        return pending.size() > 0;
    }

    public void requestPermission(final RunTimePermission request) {
        final String name = request.getPermission().getPermissionName();
        if (isPermissionGranted(name)) {
            if (request.getCallback() != null) {
                request.getCallback().permissionGranted();
            }
            return;
        }
        pending.put(request.getRequestCode(), request);
        if (request.isShowRationale() && request.getRationale() != null
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
            new AlertDialog.Builder(activity)
                    .setMessage(request.getRationale())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(request))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(request.getRequestCode(), false))
                    .setOnCancelListener(dialog -> answer(request.getRequestCode(), false))
                    .show();
        } else {
            ask(request);
        }
    }

    @SuppressWarnings("deprecation")
    private void ask(RunTimePermission request) {
        String[] permissions = new String[]{request.getPermission().getPermissionName()};
        if (fragment != null) {
            fragment.requestPermissions(permissions, request.getRequestCode());
        } else {
            ActivityCompat.requestPermissions(activity, permissions, request.getRequestCode());
        }
    }

    /** The activity's onRequestPermissionsResult hands the answer on here. */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        answer(requestCode, grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    public void onPermissionsResult(int requestCode, int[] grantResults) {
        onRequestPermissionsResult(requestCode, grantResults);
    }

    private void answer(int requestCode, boolean granted) {
        RunTimePermission request = pending.get(requestCode);
        pending.remove(requestCode);
        if (request == null) {
            return;
        }
        if (!granted && crashlytics) {
            ErrorLogger.log("Permission refused: " + request.getPermission().getPermissionName(), "AppPermissionChecker");
        }
        if (request.getCallback() == null) {
            return;
        }
        if (granted) {
            request.getCallback().permissionGranted();
        } else {
            request.getCallback().permissionDenied();
        }
    }
}
