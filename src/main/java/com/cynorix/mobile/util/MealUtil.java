/*
 * Maps meal codes to string resource ids through a static lookup table that is filled once when
 * the class loads. Keys come in two shapes: a single letter, or three pipe-separated parts where
 * blank parts are written as spaces. Lookups are exact and case-sensitive. An unknown code, a
 * different spacing or lowercase input returns null.
 */
package com.cynorix.mobile.util;

import com.vaa.runway.R;

import java.util.HashMap;
import java.util.Map;

public class MealUtil {
    /**
     * Written only by the static initializer below; after class loading it is only read.
     */
    private static Map<String, Integer> items = new HashMap<String, Integer>();

    /**
     * Returns Integer, so callers must check for null before unboxing. For example, "B|DL|W" gives
     * meal_breakfast_complimentary_beer_wine_spirits, while "B" and "B|  | " both give
     * meal_breakfast, and "b" gives null.
     */
    public static Integer getDescription(String meal) {
        return items.get(meal);
    }

    static {
        // Single-letter keys. Several letters share one resource, such as D and Z for dinner and R
        // and S for refreshments.
        items.put("B", R.string.meal_breakfast);
        items.put("C", R.string.meal_breakfast_premium_snacks);
        items.put("D", R.string.meal_dinner);
        items.put("Z", R.string.meal_dinner);
        items.put("F", R.string.meal_fresh_food);
        items.put("G", R.string.meal_dinner_premium_snacks);
        items.put("L", R.string.meal_lunch);
        items.put("P", R.string.meal_lunch_premium_snacks);
        items.put("R", R.string.meal_Refreshments);
        items.put("S", R.string.meal_Refreshments);
        items.put("T", R.string.meal_snack);
        items.put("V", R.string.meal_refreshments_premium_snacks);

        // Composite keys do not always agree with the single-letter form. For example, "S" gives
        // refreshments but "S|  | " gives snack, and "T" gives snack but "T|  | " gives cold meal.
        // A blank letter gives information-not-available.
        items.put(" |  | ", R.string.meal_information_not_available);
        items.put("A|  | ", R.string.meal_information_not_available);
        items.put("B|  | ", R.string.meal_breakfast);
        // The "|DL|W" variants select the complimentary beer, wine and spirits texts, and exist
        // only for B, C, D, F, G, L, P, S and V.
        items.put("B|DL|W", R.string.meal_breakfast_complimentary_beer_wine_spirits);
        items.put("C|  | ", R.string.meal_breakfast_premium_snacks_purchase);
        items.put("C|DL|W", R.string.meal_breakfast_complimentary_beer_wine_spirits);
        items.put("D|  | ", R.string.meal_dinner);
        items.put("D|DL|W", R.string.meal_dinner_complimentary_beer_wine_spirits);
        items.put("E|  | ", R.string.meal_information_not_available);
        items.put("F|  | ", R.string.meal_food_purchase);
        items.put("F|DL|W", R.string.meal_complimentary_beer_wine_spirits);
        items.put("G|  | ", R.string.meal_dinner_premium_snacks_purchase);
        items.put("G|DL|W", R.string.meal_dinner_complimentary_beer_wine_spirits);
        items.put("H|  | ", R.string.meal_dinner);
        items.put("I|  | ", R.string.meal_information_not_available);
        items.put("J|  | ", R.string.meal_information_not_available);
        items.put("K|  | ", R.string.meal_snack);
        items.put("L|  | ", R.string.meal_lunch);
        items.put("L|DL|W", R.string.meal_lunch_complimentary_beer_wine_spirits);
        items.put("M|  | ", R.string.meal_dinner);
        items.put("N|  | ", R.string.meal_no_meal);
        items.put("O|  | ", R.string.meal_cold_meal);
        items.put("P|  | ", R.string.meal_lunch_premium_snacks_purchase);
        items.put("P|DL|W", R.string.meal_lunch_complimentary_beer_wine_spirits);
        items.put("Q|  | ", R.string.meal_information_not_available);
        items.put("R|  | ", R.string.meal_Refreshments);
        items.put("S|  | ", R.string.meal_snack);
        items.put("S|DL|W", R.string.meal_snack_complimentary_beer_wine_spirits);
        items.put("T|  | ", R.string.meal_cold_meal);
        items.put("U|  | ", R.string.meal_information_not_available);
        items.put("V|  | ", R.string.meal_complimentary_refreshments_premium_snacks_purchase);
        items.put("V|DL|W", R.string.meal_complimentary_beer_wine_spirits);
        items.put("W|  | ", R.string.meal_information_not_available);
        items.put("X|  | ", R.string.meal_information_not_available);
        items.put("Y|  | ", R.string.meal_meal);
        items.put("Z|  | ", R.string.meal_dinner);
    }

}
