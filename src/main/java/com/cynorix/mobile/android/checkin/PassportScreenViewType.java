package com.cynorix.mobile.android.checkin;

/** How the check-in passport screen shows the passport: as a form to edit, read only, or read only after a scan. */
public enum PassportScreenViewType {
    EDITABLE,
    READ_ONLY,
    READ_ONLY_PASSPORT_SCAN
}
