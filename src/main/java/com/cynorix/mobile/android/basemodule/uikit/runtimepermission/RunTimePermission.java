package com.cynorix.mobile.android.basemodule.uikit.runtimepermission;

import android.Manifest;

/**
 * A request for one runtime permission: which one, the request code that brings the answer
 * back, the text that explains why the app needs it, and who hears the answer.
 */
public class RunTimePermission {

    /** The permissions the app asks for at run time. */
    public enum Permission {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        CAMERA(Manifest.permission.CAMERA),
        EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO);

        private final String permissionName;

        Permission(String permissionName) {
            this.permissionName = permissionName;
        }

        public String getPermissionName() {
            return permissionName;
        }

        /** The permission as the app's texts name it, for example "location" or "external storage". */
        public String getDisplayName() {
            return name().toLowerCase(java.util.Locale.US).replace('_', ' ');
        }
    }

    private final Permission permission;
    private final int requestCode;
    private final String rationale;
    private final AppPermissionChecker.PermissionResultCallback callback;
    private final boolean showRationale;

    public RunTimePermission(Permission permission, int requestCode, String rationale,
                             AppPermissionChecker.PermissionResultCallback callback) {
        this(permission, requestCode, rationale, callback, true);
    }

    /** showRationale: explain the need before asking again, after the user said no once. */
    public RunTimePermission(Permission permission, int requestCode, String rationale,
                             AppPermissionChecker.PermissionResultCallback callback, boolean showRationale) {
        this.permission = permission;
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.callback = callback;
        this.showRationale = showRationale;
    }

    public Permission getPermission() {
        return permission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRationale() {
        return rationale;
    }

    public AppPermissionChecker.PermissionResultCallback getCallback() {
        return callback;
    }

    public boolean isShowRationale() {
        return showRationale;
    }
}
