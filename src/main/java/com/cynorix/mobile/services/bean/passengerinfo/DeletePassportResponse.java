/*
 * Passport deletion response; adds nothing beyond what BaseResponse already holds.
 */
package com.cynorix.mobile.services.bean.passengerinfo;

import com.cynorix.mobile.services.bean.BaseResponse;

public class DeletePassportResponse extends BaseResponse {
    public DeletePassportResponse() {

    }
}
