/*
 * Static helpers for country and state data. One lists countries from the database in prioritized
 * order as CountryReference values, one parses a state list from a bundled XML resource with a SAX
 * handler, and one finds a state by name. Parsing failures are logged and give an empty list
 * instead of an exception.
 */
package com.cynorix.mobile.android.payment.upsell.utils;

import android.content.Context;
import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.payment.CountryCodeSorter;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.services.bean.internationalcheckin.State;
import com.cynorix.mobile.services.bean.internationalcheckin.StateHandler;
import com.cynorix.mobile.services.bean.profile.CountryReference;
import com.cynorix.mobile.services.util.SaxParserFactory;

import logging.Logger2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CountryStatesUtil {
    /**
     * Log tag.
     */
    public static final String TAG = "CountryStatesUtil";

    /**
     * Retrieves the list of {@link CountryReference}s from the app's database.
     *
     * @param context {@link Context} for getting resources.
     * @return list of country references.
     */
    public static List<CountryReference> getCountryReferences(Context context) {
        // Loads codes, lets CountryCodeSorter reorder them, then maps each one to a reference
        // holding its two-letter code, name and phone code.
        List<CountryCode> countryCodesDB = new CountryCodeRepository(context).getCountryCodes();
        List<CountryCode> countryCodesToMap = new CountryCodeSorter(countryCodesDB).getPrioritizedCountryCodes();
        return mapCountryCodeToCountryReference(countryCodesToMap);
    }

    public static List<State> getStates(Context context) {
        // Any exception from reader setup, parsing or closing the stream is caught and logged both
        // locally and to the error tracker. It then falls through to an empty mutable list, so
        // callers never receive null.
        try {
            Resources resources = context.getResources();
            XMLReader xmlReader = SaxParserFactory.create().getXMLReader();
            StateHandler stateHandler = new StateHandler();
            xmlReader.setContentHandler(stateHandler);
            // try-with-resources closes the raw resource stream even when parse throws.
            try (InputStream stream = resources.openRawResource(LayoutResourceIds.states)) {
                xmlReader.parse(new InputSource(stream));
            }
            // The handler collects states while the parser walks the XML; its data is read only
            // after parse returns.
            return stateHandler.getParsedData();
        } catch (Exception e) {
            Logger2.log(TAG, e, 7);
            ErrorLogger.logException(TAG, e);
        }
        return new ArrayList<>();
    }

    private static List<CountryReference> mapCountryCodeToCountryReference(List<CountryCode> countryCodes) {
        // Collecting a sequential stream keeps the input order, so the sorter's priority order
        // carries through.
        return countryCodes.stream().map(countryCode -> new CountryReference(countryCode.getTwoLetterAlphaCode(), countryCode.getCountryName(), countryCode.getPhoneCode())).collect(Collectors.toList());
    }

    public static State stateFromStateName(String stateName, List<State> states) {
        // Case-insensitive match on the state name; returns the first match, or null when none
        // matches. stateName must be non-null because equalsIgnoreCase is called on it.
        return states.stream().filter(s -> stateName.equalsIgnoreCase(s.getStatename())).findFirst().orElse(null);
    }
}
