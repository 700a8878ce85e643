/*
 * Response holding one raw content string, fixed at construction and read directly.
 */
package com.cynorix.mobile.android.json.traveling;

import com.cynorix.mobile.services.bean.BaseResponse;

public class AircraftResponse extends BaseResponse {
    public final String content;

    public AircraftResponse(String content) {
        this.content = content;
    }
}
