/*
 * Supplies a screen title, choosing the certificate title or the general document title from a
 * flag fixed at construction.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.StringResources;

public class EdocTitleViewModel extends BaseObservable {
    private final boolean isCertificate;

    public EdocTitleViewModel(boolean certificate) {
        isCertificate = certificate;
    }

    /**
     * The string is resolved against the given context on each call.
     */
    public String getTitle(Context context) {
        return context.getString(isCertificate ? StringResources.edoc_certificate_title : StringResources.edoc_title);
    }

}
