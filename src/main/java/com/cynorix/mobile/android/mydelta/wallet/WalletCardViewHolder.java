/*
 * Groups the image and three text views of one wallet card so they can be reached directly as
 * fields.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.widget.ImageView;
import android.widget.TextView;

public class WalletCardViewHolder {
    ImageView cardImage;
    TextView validThruText;
    TextView titleText;
    TextView subtitleText;
}
