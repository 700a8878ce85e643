/*
 * Converts genders to and from short codes and display labels. The instance methods read localized
 * strings from Resources, while the companion maps codes and labels back to a constant
 * case-insensitively. The companion's label fields are shared mutable state, so fromFullString
 * matches whatever labels the last genderListToFullStringsToDisplay call stored.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import android.content.res.Resources
import w2.ArrayIds
import w2.StringIds

enum class Gender {
    MALE,
    FEMALE,
    UNSPECIFIED,
    UNDISCLOSED;

    /**
     * Returns the abbreviated form of this Gender
     */
    fun abbreviation(resources: Resources): String {
        // The when covers all four constants with no else, so adding a constant forces a new
        // branch here and in fullString.
        return when (this) {
            MALE -> resources.getString(StringIds.male_gender_code)
            FEMALE -> resources.getString(StringIds.female_gender_code)
            UNSPECIFIED -> resources.getString(StringIds.unspecified_gender_code)
            UNDISCLOSED -> resources.getString(StringIds.undisclosed_gender_code)
        }
    }

    /**
     * Returns the full display string for this Gender
     */
    fun fullString(resources: Resources): String {
        return when (this) {
            MALE -> resources.getString(StringIds.male_full_string)
            FEMALE -> resources.getString(StringIds.female_full_string)
            UNSPECIFIED -> resources.getString(StringIds.unspecified_full_string)
            UNDISCLOSED -> resources.getString(StringIds.undisclosed_full_string)
        }
    }

    /**
     * Reverse lookups of Gender values via abbreviation or full string.
     */
    companion object {

        const val MALE_GENDER_CODE = "M"
        const val FEMALE_GENDER_CODE = "F"
        private const val UNDISCLOSED_GENDER_CODE = "U"
        const val UNSPECIFIED_GENDER_CODE = "X"
        /**
         * These labels start as English defaults and are overwritten by
         * genderListToFullStringsToDisplay, so before that call only the English text matches.
         */
        private var MALE_FULL_STRING = "Male (M)"
        private var FEMALE_FULL_STRING = "Female (F)"
        private var UNSPECIFIED_FULL_STRING = "Unspecified (X)"
        private var UNDISCLOSED_FULL_STRING = "Undisclosed (U)"

        @JvmStatic
        fun fromAbbreviation(genderCode: String?): Gender? {
            // Calling equals on the constant makes a null genderCode simply compare false, so
            // null, empty or unknown codes fall through to null; for example "f" gives FEMALE.
            if (MALE_GENDER_CODE.equals(genderCode, ignoreCase = true)) {
                return MALE
            } else if (FEMALE_GENDER_CODE.equals(genderCode, ignoreCase = true)) {
                return FEMALE
            } else if (UNSPECIFIED_GENDER_CODE.equals(genderCode, ignoreCase = true)) {
                return UNSPECIFIED
            } else if (UNDISCLOSED_GENDER_CODE.equals(genderCode, ignoreCase = true)) {
                return UNDISCLOSED
            }

            return null
        }

        @JvmStatic
        fun fromFullString(genderFullString: String?): Gender? {
            // Besides the current label, the bare words MALE and FEMALE match in any case, but no
            // bare word exists for the other two, so "female" gives FEMALE while "unspecified"
            // gives null.
            if ("MALE".equals(genderFullString, ignoreCase = true) || MALE_FULL_STRING.equals(
                    genderFullString, ignoreCase = true
                )
            ) {
                return MALE
            } else if ("FEMALE".equals(
                    genderFullString, ignoreCase = true
                ) || FEMALE_FULL_STRING.equals(genderFullString, ignoreCase = true)
            ) {
                return FEMALE
            } else if (UNSPECIFIED_FULL_STRING.equals(genderFullString, ignoreCase = true)) {
                return UNSPECIFIED
            } else if (UNDISCLOSED_FULL_STRING.equals(genderFullString, ignoreCase = true)) {
                return UNDISCLOSED
            }

            return null
        }

        @JvmStatic
        fun genderListToFullStringsToDisplay(resources: Resources): List<String> {
            // The labels are refreshed before the options are returned, but the returned list
            // comes from the gender_options array, not from these four labels.
            MALE_FULL_STRING = resources.getString(StringIds.male_full_string)
            FEMALE_FULL_STRING = resources.getString(StringIds.female_full_string)
            UNSPECIFIED_FULL_STRING = resources.getString(StringIds.unspecified_full_string)
            UNDISCLOSED_FULL_STRING = resources.getString(StringIds.undisclosed_full_string)
            return resources.getStringArray(ArrayIds.gender_options).asList()
        }

    }
}
