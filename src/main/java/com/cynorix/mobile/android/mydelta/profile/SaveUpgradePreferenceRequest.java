/*
 * Builds the request that saves the cabin upgrade preferences held by a view model, sending them
 * to the profile-management path under a named template. The body is read from the view model each
 * time requestMappings runs. It therefore reflects the preferences at send time, not at
 * construction.
 */
package com.cynorix.mobile.android.mydelta.profile;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.MapFunction;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;

import java.util.List;
import java.util.Map;

public class SaveUpgradePreferenceRequest extends Request {

    private UpgradePreferenceViewModel viewModel;

    private static final String UPDATE_CABIN_UPGRADE_PREFERENCES = "updateCabinUpgradePreferences";
    private static final String CABIN_NAME = "cabinName";
    private static final String ELIGIBILITY_FLAG = "eligibilityFlag";
    private static final String OPT_IN = "optIn";
    private static final String Y = "Y";
    private static final String N = "N";

    public SaveUpgradePreferenceRequest(UpgradePreferenceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String url() {
        return "/manageprofile";
    }

    @Override
    public Map requestMappings() {
        List<CabinUpgradePreference> cabinUpgradePreferences = viewModel.getCabinUpgradePreferences();
        // Produces a map with one key whose value is the result of mapping each preference to its
        // own map. Booleans become "Y" or "N": an eligible cabin that is not opted in maps to
        // eligibilityFlag "Y" and optIn "N".
        return CollectionUtilities.hash(
                CollectionUtilities.entry(UPDATE_CABIN_UPGRADE_PREFERENCES,
                        CollectionUtilities.map(new MapFunction<CabinUpgradePreference, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> map(CabinUpgradePreference element) {
                                return CollectionUtilities.hash(
                                        CollectionUtilities.entry(CABIN_NAME, element.getCabinName()),
                                        CollectionUtilities.entry(ELIGIBILITY_FLAG, element.getEligibilityFlag() ? Y : N),
                                        CollectionUtilities.entry(OPT_IN, element.getOptIn() ? Y : N)
                                );
                            }
                        },cabinUpgradePreferences)
        ));
    }

    @Override
    public long cacheDuration() {
        return -1L;
    }

    @Override
    public String cacheKey() {
        // The key follows the view model's hashCode, so two requests built from the same unchanged
        // view model object get the same key.
        return String.format("SaveUpgradePreferenceRequest.%s", viewModel.hashCode());
    }

    @Override
    public String templateName() {
        return "saveUpgradePreferenceRequest";
    }
}
