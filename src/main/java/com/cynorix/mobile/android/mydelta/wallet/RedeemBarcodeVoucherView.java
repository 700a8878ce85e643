/*
 * A ConstraintLayout that inflates its own children from voucher_barcode_layout. As a
 * VoucherImageTarget, it shows a downloaded bitmap as the background of its imageBackground child.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherImageTarget;

public class RedeemBarcodeVoucherView extends ConstraintLayout implements VoucherImageTarget {
    /**
     * Only the XML-inflation constructor exists, so this view can be created from a layout but not
     * from code with a Context alone.
     */
    public RedeemBarcodeVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children become direct children of this layout.
        inflater.inflate(R.layout.voucher_barcode_layout, this, true);
    }

    @Override
    public void updateImage(BitmapDrawable background) {
        View imageBackground = findViewById(R.id.imageBackground);
        imageBackground.setBackground(background);
    }
}
