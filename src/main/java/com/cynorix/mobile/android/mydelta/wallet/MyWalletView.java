/*
 * Screen actions the wallet page must provide: enable its access button, load an image, copy a
 * promo code, show a toast and open pages.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface MyWalletView {

    void enableAccessUrlButton();

    void loadImageAtBottomOfPageFromUrl(String accessWalletPageImageUrl);

    boolean copyPromoCode();

    void showCopySuccessfulToast();

    void openUrl(String url);

    void openInfoPage(String pageTitle, String pageUrl);
}
