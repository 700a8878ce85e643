package com.cynorix.mobile.services.bean.ssrs;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

/** The answer of adding, changing or deleting a special service: the trip as it is afterwards. */
public class ManageSSRResponse extends BaseResponse {
    private PnrDTO pnrDTO;

    public PnrDTO getPnrDTO() {
        return pnrDTO;
    }

    public void setPnrDTO(PnrDTO pnrDTO) {
        this.pnrDTO = pnrDTO;
    }

    /** Why the request was refused, when it was. */
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
