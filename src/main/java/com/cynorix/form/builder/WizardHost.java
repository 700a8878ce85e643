/*
 * Services a hosting activity gives its forms: cached data by index, navigation forwarding, and
 * autofill lookup by control id.
 */
package com.cynorix.form.builder;

import java.util.Map;

import formcache.FormCacheData;

public interface WizardHost {

    FormCacheData getDataBundle(int formIndex);

    void onNavigateClick(Map<String, String> submissionData);

    void cacheControlDataBundle(int formIndex, FormCacheData data);

    String getAutoFillValueFor(String controlId);
}
