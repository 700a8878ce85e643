/*
 * A list row for one voucher, inflated from voucher_list_item. setData fills the title, validity
 * date and description, and clears the old image so a reused row starts without one. updateImage
 * later places the downloaded bitmap as the background of that same image view. Callers keep the
 * holder returned by setData and pass it back on reuse, which avoids repeating the child lookups.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherImageTarget;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;

public class VoucherView extends LinearLayout implements VoucherImageTarget {

    public VoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both constructors inflate the same layout and attach it to this view, so a row looks the
        // same whether it comes from XML or from code.
        inflater.inflate(R.layout.voucher_list_item, this, true);
    }

    public VoucherView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.voucher_list_item, this, true);
    }

    /**
     * With a null holder it looks up the four child views once and returns a new holder. Otherwise
     * it reuses the given holder's views.
     */
    public WalletCardViewHolder setData(WalletCardViewHolder holder, Voucher voucher) {
        boolean isViewHolderEmpty = holder == null;
        if (isViewHolderEmpty) {
            holder = new WalletCardViewHolder();
            holder.titleText = (TextView) findViewById(R.id.voucherTitle);
            // As named: subtitleText is tied to the validDate view and validThruText to
            // voucherDescription. The lines below fill them to match.
            holder.subtitleText = (TextView) findViewById(R.id.validDate);
            holder.validThruText = (TextView) findViewById(R.id.voucherDescription);
            holder.cardImage = (ImageView) findViewById(R.id.voucherImage);
        }
        holder.titleText.setText(voucher.getTitle());
        holder.subtitleText.setText(CardExpiryFormatter.formatValidThru(voucher.getValidToDate()));
        holder.validThruText.setText(voucher.getDescription());
        // cardImage is the voucherImage view that updateImage writes to. Clearing it stops a
        // reused row from showing the previous voucher's image until the new download arrives.
        holder.cardImage.setBackground(null);
        return holder;
    }

    @Override
    public void updateImage(BitmapDrawable background) {
        // The view is looked up on each call rather than taken from the holder, so this works even
        // before setData has run.
        View imageBackground = findViewById(R.id.voucherImage);
        imageBackground.setBackground(background);
    }
}
