/*
 * Extends the express checkout library's AECNewActivity to add a home button to the platform
 * action bar, with a title in the app's default font, and makes that button act as back.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import americanexpress.expresscheckoutlib.AECNewActivity;

import android.os.Bundle;
import android.view.MenuItem;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.font.DeltaFont;
import com.cynorix.mobile.android.basemodule.uikit.view.util.KeyboardUtils;

public class AmexCheckoutActivity extends AECNewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden for any menu item. Items other than home return false, so other
        // handlers can still take them.
        KeyboardUtils.hideKeyboard(this);
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return false;
    }

    private void setUpActionBar() {
        if (getActionBar() != null) {
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setTitle(DeltaFont.applyFontToSpan(this, getTitle(), com.cynorix.mobile.android.R.font.default_font));
        }
    }
}
