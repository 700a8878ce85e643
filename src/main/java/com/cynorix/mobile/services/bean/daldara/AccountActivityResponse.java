package com.cynorix.mobile.services.bean.daldara;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The answer of the account activity call: getAccountActivityResponse, whose
 * accountActivityInfoDO holds the member's activities.
 */
public class AccountActivityResponse implements ProguardJsonMappable {
    @Expose
    private GetAccountActivityResponse getAccountActivityResponse;

    public GetAccountActivityResponse getGetAccountActivityResponse() {
        return getAccountActivityResponse;
    }

    public static class GetAccountActivityResponse implements ProguardJsonMappable {
        @Expose
        private AccountActivityInfoDO accountActivityInfoDO;

        public AccountActivityInfoDO getAccountActivityInfoDO() {
            return accountActivityInfoDO;
        }
    }

    public static class AccountActivityInfoDO implements ProguardJsonMappable {
        @Expose
        private ArrayList<AccountActivities<ActivitySegments>> accountActivities;

        /** The activities, in the order last sorted; null when the answer has none. */
        public ArrayList<AccountActivities<ActivitySegments>> getAccountActivities() {
            return accountActivities;
        }
    }
}
