/*
 * Binds an e-certificate Dralavik document to its own item layout. Beyond the inherited item
 * fields, it forwards info-icon taps to an optional click listener and builds notice text whose
 * clickable part opens DralavikInformationActivity.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.dralavik.DralavikInformationActivity;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

public class ECertificateViewModel extends DralavikItemViewModel {

    private View.OnClickListener infoIconClickListener;

    public ECertificateViewModel(
            Context context,
            DralavikResponseModel dralavikResponseModel,
            View.OnClickListener InfoIconClickListener) {
        super(dralavikResponseModel, context);
        this.infoIconClickListener = InfoIconClickListener;
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 242;
    }

    /**
     * Hard-wired to false, so an e-certificate item never shows a selected state, whatever the
     * inherited selection data says.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int layoutResId() {
        return R.layout.view_dralavik_item_ecertificate;
    }

    /**
     * A null listener makes the tap a no-op.
     */
    public void onInfoIconTapped(View view) {
        if (infoIconClickListener != null) {
            infoIconClickListener.onClick(view);
        }
    }

    public SpannableString createNoticeText(Context context) {
        // Only the clickable substring opens the dralaVik web view intent.
        return ClickableSpanTextViewUtil.getClickableSpanString(context, R.string.ecertificate_detail_notice, R.string.ecertificate_detail_notice_clickable, 0, getDralavikWebViewIntent(context));
    }

    /** The app's information pages on every kind of dralaVik document, e-certificates among them. */
    private static Intent getDralavikWebViewIntent(Context context) {
        return new Intent(context, DralavikInformationActivity.class);
    }
}
