/*
 * Receives cart results: ExtrasManageCartListener calls setCartResponse on success and calls
 * setHasCartIOException(true) on an interrupted or I/O failure.
 */
package com.cynorix.mobile.android.extras;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.managecart.ManageCartResponse;

public interface ExtrasManageCartCallback {
    void setManageCartResponse(ManageCartResponse manageCartResponse);

    void setCartResponse(BaseResponse cartResponse);

    void setHasCartIOException(boolean hasCartIOException);
}
