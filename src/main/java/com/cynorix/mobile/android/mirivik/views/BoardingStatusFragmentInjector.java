/*
 * Declares the method that injects dependencies into a BoardingStatusFragment.
 */
package com.cynorix.mobile.android.mirivik.views;

public interface BoardingStatusFragmentInjector {
    void inject(BoardingStatusFragment fragment);
}
