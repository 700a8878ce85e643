/*
 * Shows a gift-card edoc as a list item. It reuses the summary item state from
 * EdocSummaryViewModel and adds its own layout, binding variable and price text.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.util.ServicesConstants;

import currency.CurrencyFormatter;

public class GiftCardItemViewModel extends EdocSummaryViewModel
{
	public GiftCardItemViewModel(@NonNull DralavikResponseModel edoc, @NonNull Context context, @NonNull ServicesConstants constants)
	{
		super(edoc, context, constants);
	}

	@Override
	public int dataBindingVariable()
	{
		return 371;
	}

	public String getDisplayPriceText(@NonNull Context context)
	{
		// A card that is not redeemable shows a fixed message instead of an amount; a redeemable
		// one formats amount with the parent's alphabeticCurrency.
		return isRedeemable() ? CurrencyFormatter.format(alphabeticCurrency, amount) : context.getString(ResourceIds.giftCardNotRedeemable);
	}

	@Override
	public int layoutResId()
	{
		return LayoutResourceIds.giftCardItem;
	}
}
