package com.cynorix.mobile.android.profile.internationalPassport.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Legacy (XML) request that deletes the profile passport with the given number: /managePaxInfo with the
 * "deletePassport" template.
 */
public class DeletePassportRequest extends Request {

    private final String passportNumber;

    public DeletePassportRequest(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    @Override
    public String url() {
        return "/managePaxInfo";
    }

    @Override
    public String cacheKey() {
        return "DeletePassport";
    }

    @Override
    public String templateName() {
        return "deletePassport";
    }

    @Override
    public Map requestMappings() {
        return toMap(pair("passportNumber", passportNumber == null ? "" : StringEscapeUtils.escapeXml10(passportNumber)));
    }
}
