package com.cynorix.mobile.android.profile.internationalPassport.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.services.bean.passengerinfo.Name;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Legacy (XML) request that saves the profile passport: the name and passport fields of the form, XML-escaped,
 * sent to /managePaxInfo with the "savePassport" template.
 */
public class SavePassportRequest extends Request {

    private final PassportResponse passport;

    public SavePassportRequest(PassportResponse passport) {
        this.passport = passport;
    }

    @Override
    public String url() {
        return "/managePaxInfo";
    }

    @Override
    public String cacheKey() {
        // Fixed key; no passport field is part of it.
        return "SavePassport";
    }

    @Override
    public String templateName() {
        return "savePassport";
    }

    @Override
    public Map requestMappings() {
        Name name = passport.getName();
        PassportData data = passport.getPassportData();
        return toMap(
                pair("firstName", escape(name.getFirstName())),
                pair("middleName", escape(name.getMiddleName())),
                pair("lastName", escape(name.getLastName())),
                pair("passportNumber", escape(data.getNumber())),
                pair("expirationDate", escape(data.getExpirationDate())),
                pair("issuingCountry", escape(data.getIssuingCountry())),
                pair("citizenship", escape(data.getCitizenship())),
                pair("gender", escape(data.getGenderCode())),
                pair("dateOfBirth", escape(data.getDateOfBirth())),
                pair("countryOfResidence", escape(data.getCountryOfResidence())),
                pair("swipedIndicator", escape(data.getSwipedIndicator()))
        );
    }

    /** Null stays empty in the template. */
    private static String escape(String value) {
        return value == null ? "" : StringEscapeUtils.escapeXml10(value);
    }
}
