package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

/**
 * FLAVOR/BUILD Class which contains view model logic for medallion credit card details
 */
public class CreditCardContainerViewModel extends CreditCardContainerBaseViewModel
{
	/**
	 * This build never shows medallion credit card details, whatever the account holds.
	 */
	@Override
	public boolean isCreditCardApplicable()
	{
		return false;
	}
}
