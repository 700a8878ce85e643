package com.cynorix.mobile.android.basemodule.uikit.offline;

/** Marks an activity that handles being offline itself, so the shared offline check skips it. */
public interface OfflineAwareActivity {
}
