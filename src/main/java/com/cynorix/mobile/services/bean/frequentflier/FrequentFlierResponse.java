package com.cynorix.mobile.services.bean.frequentflier;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

/** The answer of adding or changing a frequent flyer number on a trip ("manageFFResponse"): the trip afterwards. */
public class FrequentFlierResponse extends BaseResponse {
    private PnrDTO pnrDTO;

    public PnrDTO getPnrDTO() {
        return pnrDTO;
    }

    public void setPnrDTO(PnrDTO pnrDTO) {
        this.pnrDTO = pnrDTO;
    }
}
