package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel;

/**
 * The payment section of the legacy checkout screen in layout activity_checkout, with its add-card
 * and edit-card links.
 */
public class CheckoutPaymentSectionBinding extends CheckoutSectionBinding<CheckoutPaymentViewModel> {
    @NonNull
    public final CheckoutSectionBinding<String> addNewCardLink;

    @NonNull
    public final CheckoutSectionBinding<String> editCardLink;

    public CheckoutPaymentSectionBinding(@NonNull View root) {
        super(root);
        this.addNewCardLink = new CheckoutSectionBinding<>(root.findViewById(R.id.add_new_card_link));
        this.editCardLink = new CheckoutSectionBinding<>(root.findViewById(R.id.edit_card_link));
    }
}
