/*
 * Reads a disclaimer and a title from the intent extras and shows them in two TextViews. The title
 * is passed through a format string resource, while the disclaimer is shown as it is.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Shows a voucher disclaimer and title. Both voucher screens pass them under
 * "com.cynorix.mobile.android.voucherDisclaimer" and "title", so callers must use these exact keys.
 */
public class VoucherDisclaimerActivity extends BaseActivity {

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_disclaimer);

        Intent intent = getIntent();

        // A missing extra yields null. That null is passed as is to setText and to the title
        // format string.
        String disclaimer = intent.getStringExtra("com.cynorix.mobile.android.voucherDisclaimer");
        String title = intent.getStringExtra("title");

        // The two display calls are independent, so their order does not matter.
        displayVoucherDisclaimer(disclaimer);
        displayVoucherTitle(title);
    }

    private void displayVoucherDisclaimer(String disclaimer) {
        TextView voucherDisclaimer = (TextView) findViewById(R.id.voucherDisclaimer);
        voucherDisclaimer.setText(disclaimer);
    }

    private void displayVoucherTitle(String title) {
        TextView voucherTitle = (TextView) findViewById(R.id.voucherTitle);
        // The title is the argument of vouchers_title_label, so the label text surrounds the
        // voucher title.
        voucherTitle.setText(getString(R.string.vouchers_title_label, title));
    }
}
