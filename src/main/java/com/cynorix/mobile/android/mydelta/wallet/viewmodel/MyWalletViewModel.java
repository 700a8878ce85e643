package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

/**
 * FLAVOR/BUILD Class which contains view model logic for my wallet page
 */
public class MyWalletViewModel extends MyWalletBaseViewModel
{
}
