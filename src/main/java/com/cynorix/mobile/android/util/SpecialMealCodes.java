/*
 * Maps four-letter special service request codes to string resource ids for display, and derives
 * the set of codes that are meals. The map is built once at class load, MEAL_SSR_CODES is computed
 * from it right after, and lookupSpecialMeal reads it directly.
 */
package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.StringResources;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpecialMealCodes {

    /**
     * Keys match exactly and by case; the three wheelchair codes share one label, so several codes
     * can show the same text.
     */
    private static Map<String, Integer> specialMealCodes = CollectionUtils2.toMap(
            CollectionUtils2.entry("BBML", StringResources.baby_meal),
            CollectionUtils2.entry("BLML", StringResources.bland_meal),
            CollectionUtils2.entry("CHML", StringResources.below_18_years_old_meal),
            CollectionUtils2.entry("TDML", StringResources.child_meal),
            CollectionUtils2.entry("DBML", StringResources.diabetic_meal),
            CollectionUtils2.entry("GFML", StringResources.gluten_free_meal),
            CollectionUtils2.entry("LSML", StringResources.low_sodium_meal),
            CollectionUtils2.entry("MOML", StringResources.meet_the_peoples_republic_meal),
            CollectionUtils2.entry("VGML", StringResources.vegan_meal),
            CollectionUtils2.entry("HNML", StringResources.hindu_meal),
            CollectionUtils2.entry("LFML", StringResources.lactose_free_meal),
            CollectionUtils2.entry("VLML", StringResources.vegetarian_meal),
            CollectionUtils2.entry("AVML", StringResources.asian_vegetarian_meal),
            CollectionUtils2.entry("KSML", StringResources.kosher_meal),
            CollectionUtils2.entry("JPML", StringResources.japanese_meal),
            CollectionUtils2.entry("VJML", StringResources.vegetarian_jain_meal),
            CollectionUtils2.entry("WCHR", StringResources.wheel_chair_meal),
            CollectionUtils2.entry("WCHS", StringResources.wheel_chair_meal),
            CollectionUtils2.entry("WCHC", StringResources.wheel_chair_meal),
            CollectionUtils2.entry("DEAF", StringResources.deaf_meal),
            CollectionUtils2.entry("BLND", StringResources.blind_meal),
            CollectionUtils2.entry("INFT", StringResources.infant_meal)
    );

    /** The codes above that are meals (they end in "ML"), as opposed to assistance requests. */
    public static final Set<String> MEAL_SSR_CODES = mealCodes();

    /**
     * Must run after specialMealCodes is assigned: static fields initialize in textual order, so
     * moving MEAL_SSR_CODES above the map would hit a null map. "BBML" is kept, "WCHR" and "DEAF"
     * are not.
     */
    private static Set<String> mealCodes() {
        Set<String> codes = new HashSet<>();
        for (String code : specialMealCodes.keySet()) {
            if (code.endsWith("ML")) {
                codes.add(code);
            }
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * Returns null rather than a default resource when the code is not in the table, so callers
     * must check before using the id.
     */
    public static Integer lookupSpecialMeal(String key) {
        return specialMealCodes.get(key);
    }

}
