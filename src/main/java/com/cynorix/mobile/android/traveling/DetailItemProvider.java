/*
 * Declares the single callback that turns one airport or club entry into a row, and the four kinds
 * of entry it can be asked for; only the two nearby kinds carry string resources for a
 * location-permission link and its rationale.
 */
package com.cynorix.mobile.android.traveling;

import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.StringIds;

public interface DetailItemProvider {


    LinearLayout provideDetailItem(String bodyText, String code, String address,
                                   ADDABLE_DATA type, boolean isLastItem);


    enum ADDABLE_DATA {
        /**
         * The -1 pairs mean the two trip-based kinds have no permission strings, so both getters
         * return -1 for them rather than a resource id.
         */
        ADDABLE_DATA(-1, -1),
        SKY_CLUB(-1, -1),
        AIRPORT_NEAR_YOU(StringIds.airport_location_permission_link, StringIds.airport_location_permission_rationale),
        SKY_CLUB_NEAR_YOU(StringIds.sky_club_location_permission_link, StringIds.sky_club_location_permission_rationale);

        private final int permissionLinkMessage;
        private final int permissionRationaleMessage;

        ADDABLE_DATA(@StringRes int permissionLinkMessage, @StringRes int permissionRationaleMessage){
            this.permissionLinkMessage = permissionLinkMessage;
            this.permissionRationaleMessage = permissionRationaleMessage;
        }

        @StringRes
        public int getPermissionLinkMessage(){
            return permissionLinkMessage;
        }

        @StringRes
        public int getPermissionRationaleMessage(){
            return permissionRationaleMessage;
        }
    }
}
