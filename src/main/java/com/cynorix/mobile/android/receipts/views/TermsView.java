/*
 * Contract for a view that shows terms and conditions from HTML.
 */
package com.cynorix.mobile.android.receipts.views;

public interface TermsView {
    void showTermsAndConditions(String html);
}
