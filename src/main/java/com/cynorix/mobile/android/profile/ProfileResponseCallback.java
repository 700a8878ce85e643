/*
 * Receives a profile reply, or a flag marking an interrupted or I/O failure.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.services.bean.BaseResponse;

public interface ProfileResponseCallback {
    void onResponse(BaseResponse profileResponse);

    void setHasIOException(boolean isIOException);
}
