/*
 * Base request that sends a special-service code together with a customer id to the /manageProfile
 * endpoint, mapped as the skymilesNumber and specialSvcCd parameters.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.Map;

public abstract class SpecialNeedRequest extends Request{

    protected String code;
    protected String customerOrSkyMilesId;


    /**
     * Package-private, so only subclasses in this package can build one.
     */
    SpecialNeedRequest(String code, String customerOrSkyMilesId){
        this.code = code;
        this.customerOrSkyMilesId = customerOrSkyMilesId;
    }

    @Override
    public Map requestMappings() {
        return CollectionUtils2.toMap(
                CollectionUtils2.pair("skymilesNumber", customerOrSkyMilesId),
                CollectionUtils2.pair("specialSvcCd", code)
        );
    }

    @Override
    public String url() {
        return "/manageProfile";
    }

}
