/*
 * Shows the PeltaNia membership card. A PeltaNiaViewModel2 is built from the intent extras and
 * bound to the layout. The activity then records the page view. For members who are not guests, it
 * raises the screen brightness, pads the card containers and draws the barcode bitmap. A separate
 * tap handler opens a dialog with the back-of-card text, in which phone numbers can be tapped.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.profile.viewmodel.PeltaNiaViewModel2;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import app.analytics.AnalyticsFacade;
import app.databinding.ProfileBindingBase;

/**
 * Brings up PeltaNia card image.
 */
public class PeltaNiaCard extends BaseActivity {

    /**
     * Built from the intent extras in onCreate. It supplies both the guest check and the barcode
     * value, so it must be set before displayBarcode runs.
     */
    private PeltaNiaViewModel2 viewModel;
    private ImageView barcodeImageView;

    /**
     * Created before the layout is set so that displayBarcode can raise the brightness during
     * onCreate.
     */
    private ScreenBrightnessController autoBrightnessUtils;

    /**
     * The only field released in cleanUpMemberLevelObjectsWithContext, so it must not be used
     * after that cleanup.
     */
    private AnalyticsFacade trackingObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoBrightnessUtils = new ScreenBrightnessController(this);
        // The content view must be set here, before the findViewById calls below, or those lookups
        // return no views.
        ProfileBindingBase binding = DataBindingUtil.setContentView(this, R.layout.peltania_card);
        viewModel = new PeltaNiaViewModel2(getIntent().getExtras(), new ResourceHelper(this));
        binding.setProfileViewModel(viewModel);
        trackingObject = new AnalyticsFacade(getApplication());
        trackingObject.trackPeltaNiaCardPage();
        barcodeImageView = (ImageView) findViewById(R.id.peltaNiaBarcode);
        // This must come last in onCreate, because displayBarcode reads both viewModel and
        // barcodeImageView, which are assigned just above.
        displayBarcode(viewModel.getEncodedBarcode());
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        //nullify stored references to context-dependent objects
        trackingObject = null;
    }

    /**
     * Displays a progress dialog.
     */
    public void showDialog() {
        CustomProgress.show(this, getString(R.string.bnp_loading_msg), false);
    }

    /**
     * Dismisses the progress dialog.
     */
    public void dismissDialog() {
        CustomProgress.dismiss();
    }

    /**
     * Raises the screen brightness, pads the card layouts and displays the barcode.
     *
     * @param peltaniaBarcode peltania membership barcode value.
     */
    private void displayBarcode(String peltaniaBarcode) {
        // Guests, or a layout without the barcode view, skip every step below: no brightness
        // change, no padding and no bitmap.
        if (null == barcodeImageView || viewModel.isGuestPeltaNiaMember()) {
            return;
        }


        autoBrightnessUtils.raiseBrightness();
        LinearLayout barcodeContainer = (LinearLayout) findViewById(R.id.barcodeContainer);
        // Padding is given in dp and converted for this screen: 15 left, 52 top, 15 right and 40
        // bottom.
        barcodeContainer.setPadding(
                DeltaAndroidUIUtils.convertDpToPixels(this, 15),
                DeltaAndroidUIUtils.convertDpToPixels(this, 52),
                DeltaAndroidUIUtils.convertDpToPixels(this, 15),
                DeltaAndroidUIUtils.convertDpToPixels(this, 40));

        LinearLayout barcodeNumberLayoutContainer = (LinearLayout) findViewById(R.id.barcodeNumberContainer);
        // The number row uses 15 left, 0 top, 10 right and 40 bottom, so it sits directly under
        // the barcode.
        barcodeNumberLayoutContainer.setPadding(
                DeltaAndroidUIUtils.convertDpToPixels(this, 15),
                DeltaAndroidUIUtils.convertDpToPixels(this, 0),
                DeltaAndroidUIUtils.convertDpToPixels(this, 10), DeltaAndroidUIUtils.convertDpToPixels(this, 40));

        // A null barcode still leaves the raised brightness and the padding in place; only the
        // image stays empty.
        if (peltaniaBarcode != null) {
            Bitmap peltaniaMembershipBarcode = DeltaAndroidUIUtils.generateBarcodeBitmap(peltaniaBarcode);
            barcodeImageView.setImageBitmap(peltaniaMembershipBarcode);
        }
    }

    /**
     * Displays the PeltaNia card details in a dialog.
     */
    public void showPeltaNiaCardBackInfo(View view) {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        // The layout is inflated without a parent because the dialog builder takes it as its
        // content view.
        View peltaNiaCardDetailsView = getLayoutInflater().inflate(R.layout.peltania_card_back, null);
        builder.setView(peltaNiaCardDetailsView);
        TextView peltaNiaCardDetailsText = ((TextView) peltaNiaCardDetailsView.findViewById(R.id.peltaniaCardText));
        // String.valueOf turns the parsed HTML into plain text, which drops its spans. Links come
        // only from the Linkify call below.
        peltaNiaCardDetailsText.setText(String.valueOf(Html.fromHtml(getString(R.string.peltania_card_text))));
        // The link colour follows the theme's accent colour, so it matches the current app theme.
        peltaNiaCardDetailsText.setLinkTextColor(getResources().getColor(DeltaApplication.getAppThemeManager().getColorResources().getAccentColor()));
        Linkify.addLinks(peltaNiaCardDetailsText, Linkify.PHONE_NUMBERS);
        // Without this movement method, the phone-number links added above would be drawn but
        // would not respond to taps.
        peltaNiaCardDetailsText.setMovementMethod(LinkMovementMethod.getInstance());
        final TitleCaseAlertDialog dialog = builder.create();
        Button okButton = (Button) peltaNiaCardDetailsView.findViewById(R.id.okButton);
        // The OK button belongs to the custom view, so it has to dismiss the dialog itself through
        // DialogHelper.
        okButton.setOnClickListener(v -> DialogHelper.dismissDialog(dialog));
        dialog.show();
    }
}
