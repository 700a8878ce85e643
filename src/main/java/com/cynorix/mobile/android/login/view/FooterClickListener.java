package com.cynorix.mobile.android.login.view;

import android.content.Context;

/**
 * Receives the clicks of the login screen's footer.
 */
public interface FooterClickListener {
    void onContactUsClicked(Context context);
}
