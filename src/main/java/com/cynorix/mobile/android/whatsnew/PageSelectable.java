/*
 * Lets a pager page learn whether it has become the selected one.
 */
package com.cynorix.mobile.android.whatsnew;

public interface PageSelectable {
    void onPageSelected(boolean selected);
}
