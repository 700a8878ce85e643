package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.ErrorInfo;
import java.util.List;

/**
 * The outcome of a bag payment at check-in for one passenger: the errors when it failed.
 */
public class ProcessBaggageResponse extends BaseResponse {

    private List<ErrorInfo> errorInfos;

    public List<ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }
}
