/*
 * API request that sends the cabin upgrade preferences held by the view model to the
 * manage-profile endpoint. requestMappings builds a map with one entry that holds a small map per
 * preference, with booleans turned into "Y" or "N" flags, and the template named by templateName
 * renders it.
 */
package com.cynorix.mobile.android.mydelta.profile.legacy;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;

import java.util.List;
import java.util.Map;

public class SaveUpgradePreferenceRequest extends Request {

    private static final String UPDATE_CABIN_UPGRADE_PREFERENCES = "updateCabinUpgradePreferences";
    private static final String CABIN_NAME = "cabinName";
    private static final String ELIGIBILITY_FLAG = "eligibilityFlag";
    private static final String OPT_IN = "optIn";
    private static final String YES_FLAG_VALUE = "Y";
    private static final String NO_FLAG_VALUE = "N";

    private UpgradePreferenceViewModel2 viewModel;

    public SaveUpgradePreferenceRequest(UpgradePreferenceViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public long cacheDuration() {
        return -1L;
    }

    @Override
    public String cacheKey() {
        // UpgradePreferenceViewModel2 does not override hashCode, so the key follows the
        // view-model instance rather than the preference values.
        return String.format("SaveUpgradePreferenceRequest.%s", viewModel.hashCode());
    }

    @Override
    public Map requestMappings() {
        List<CabinUpgradePreference> upgradeComfortPlus = viewModel.getPreferences();
        // The list is read when the body is built, so checkbox changes made before saving are
        // included. For example, an entry that is eligible but not opted in becomes {cabinName,
        // eligibilityFlag: "Y", optIn: "N"}.
        return CollectionUtils2.toMap(
                CollectionUtils2.pair(UPDATE_CABIN_UPGRADE_PREFERENCES,
                        CollectionUtils2.mapList(item -> CollectionUtils2.toMap(
                                CollectionUtils2.pair(CABIN_NAME, item.getCabinName()),
                                CollectionUtils2.pair(ELIGIBILITY_FLAG, item.getEligibilityFlag() ? YES_FLAG_VALUE : NO_FLAG_VALUE),
                                CollectionUtils2.pair(OPT_IN, item.getOptIn() ? YES_FLAG_VALUE : NO_FLAG_VALUE)
                        ), upgradeComfortPlus)));
    }

    @Override
    public String templateName() {
        return "saveUpgradePreferenceRequest";
    }

    @Override
    public String url() {
        return "/manageProfile";
    }
}
