package com.cynorix.mobile.android.cybedex.model;

import java.util.List;

/** What the health-form screens read from either response: the option lists and whether a form is needed. */
public interface CybeDexResponseModel {
    List<OptionsListModel> getOptionsModelList();

    boolean isDataCollectEligible();

    /** Whether check-in may go on once the form is submitted. */
    boolean allowCheckin();
}
