/*
 * Picks colours, drawables and a status label for the passenger card. Most choices follow the
 * current leg's cabin code, and under the redesign flag some follow gradient values carried by a
 * boarding pass. Each cabin lookup runs cabinResource against one of the fixed maps. A missing
 * cabin or an unknown code falls back to a fixed default resource chosen per getter. The redesign
 * variants try the boarding pass values first and drop back to the cabin-based getter when those
 * values are missing or cannot be parsed.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.models.CabinInfo;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.models.MiriVikThemeModel;

import java.util.Map;

public class MiriVikTheme {

    private Resources resources;
    private MiriVikThemeModel miriVikThemeModel;
    private boolean isFive0Redesign;

    public MiriVikTheme(Resources resources, MiriVikThemeModel miriVikThemeModel, boolean isFive0Redesign){
        this.resources = resources;
        this.miriVikThemeModel = miriVikThemeModel;
        this.isFive0Redesign = isFive0Redesign;
    }

    /**
     * W, Y and C are the only cabin keys in these maps. Any other code gets null from the map, and
     * lookups that get null fall back to the no-cabin defaults.
     */
    private Map<String, Integer> paxBackgroundMap = CollectionUtilities.hash(CollectionUtilities.pair("W", R.drawable.beige_gradient),
            CollectionUtilities.pair("Y", R.drawable.red_gradient),
            CollectionUtilities.pair("C", R.drawable.purple_gradient));

    private Map<String, Integer> cabinCodeMap = CollectionUtilities.hash(CollectionUtilities.pair("W", R.color.vs_purple),
            CollectionUtilities.pair("Y", R.color.dark_red),
            CollectionUtilities.pair("C", R.color.dark_purple));

    /**
     * Keyed by medallion tier code rather than cabin, and read only by getMedallionStatus, which
     * checks containsKey before the lookup.
     */
    private Map<String, Integer> medallionStatusMap = CollectionUtilities.hash(CollectionUtilities.pair("GM", R.string.gold_medallion_status),
            CollectionUtilities.pair("FO", R.string.silver_medallion_status),
            CollectionUtilities.pair("PM", R.string.platinum_medallion_status),
            CollectionUtilities.pair("DM", R.string.diamond_medallion_status),
            CollectionUtilities.pair("FF", R.string.general_member_status));

    private Map<String, Integer> carouselMap = CollectionUtilities.hash(CollectionUtilities.pair("W", R.color.dark_beige),
            CollectionUtilities.pair("Y", R.color.dark_red),
            CollectionUtilities.pair("C", R.color.dark_purple));

    private Map<String, Integer> carouselIconMap = CollectionUtilities.hash(CollectionUtilities.pair("W", R.color.vs_purple),
            CollectionUtilities.pair("Y", R.color.white),
            CollectionUtilities.pair("C", R.color.white));

    private Map<String, Integer> paxIndicatorMap = CollectionUtilities.hash(CollectionUtilities.pair("W", R.color.dark_beige_gradient_end),
            CollectionUtilities.pair("Y", R.color.dark_red_gradient_end),
            CollectionUtilities.pair("C", R.color.dark_purple_gradient_end));

    /**
     * The given map's resource for the leg's cabin code, or null when the leg has no cabin or the
     * map lacks its code.
     */
    private Integer cabinResource(Map<String, Integer> map) {
        // The cabin is read from the model on every call, so each getter reflects the leg at call
        // time. The model and its leg are dereferenced without a check.
        Optional<CabinInfo> cabinInfo = miriVikThemeModel.getLeg().getCabinInfo();
        return cabinInfo.isPresent() ? map.get(cabinInfo.get().getCode()) : null;
    }

    /**
     * For cabin Y this gives dark_red and for C dark_purple. With no cabin, or an unmapped code
     * such as F, the map returns null and it also gives dark_red.
     */
    public int getCheckInButtonTextColor(int passengerPosition){
        Integer res = cabinResource(cabinCodeMap);
        if (res != null) {
            return resources.getColor(res);
        }
        return resources.getColor(R.color.dark_red);
    }

    public boolean isFive0Redesign() {
        return isFive0Redesign;
    }

    public Drawable getPaxColor(int passengerPosition){
        Integer res = cabinResource(paxBackgroundMap);
        if (res != null) {
            return resources.getDrawable(res);
        }
        return resources.getDrawable(R.drawable.red_gradient);
    }

    public Drawable getPaxColor(MiriVikBoardingPass boardingPass, int passengerPosition){
        // Outside the redesign, this falls back to the cabin-based gradient. Inside it, the
        // boarding pass's own gradient is used when all three values are present and valid, else
        // today_mode_pax_bg.
        if (isFive0Redesign) {
            // Created first as the default, so every failed check or parse returns it unchanged.
            Drawable paxBgDrawable = resources.getDrawable(R.drawable.today_mode_pax_bg);
            if(boardingPass != null && gradientInfoIsPresent(boardingPass)) {
                try {
                    // Color.parseColor accepts forms such as #RRGGBB. An unknown value throws
                    // IllegalArgumentException and an empty string throws
                    // StringIndexOutOfBoundsException, and both are caught below.
                    int startColor = Color.parseColor(boardingPass.getStartColor());
                    int endColor = Color.parseColor(boardingPass.getEndColor());
                    // A malformed angle throws NumberFormatException, a subclass of
                    // IllegalArgumentException, so the same catch clause handles it.
                    float angle = Float.parseFloat(boardingPass.getAngle());
                    int[] colors = {startColor, endColor};
                    // The two colours run from start to end along the orientation that NumberUtils
                    // derives from the angle.
                    paxBgDrawable = new GradientDrawable(NumberUtils.getOrientationFromAngle(angle), colors);
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    // Keep today_mode_pax_bg.
                }
            }
            return paxBgDrawable;
        }

        return getPaxColor(passengerPosition);
    }

    public int getCarouselColor(int passengerPosition){
        Integer res = cabinResource(carouselMap);
        if (res != null) {
            return resources.getColor(res);
        }
        return resources.getColor(R.color.dark_red);
    }

    public int getCarouselColor(MiriVikBoardingPass boardingPass, int passengerPosition){
        // Only the start colour is used, but the check requires all three gradient values, the
        // same presence check getPaxColor applies.
        if (isFive0Redesign && boardingPass != null && gradientInfoIsPresent(boardingPass)) {
            try {
                return Color.parseColor(boardingPass.getStartColor());
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                // Use the cabin-based colour below.
            }
        }
        return getCarouselColor(passengerPosition);
    }

    public String getMedallionStatus(Optional<String> optionalMedallionTier){
        // Example: tier GM finds gold_medallion_status. An absent tier, or an unmapped one such as
        // XX, skips to passenger_label.
        if (optionalMedallionTier.isPresent() && medallionStatusMap.containsKey(optionalMedallionTier.get())){
            String medallionTierLabel = resources.getString(medallionStatusMap.get(optionalMedallionTier.get()));
            // The tier label is passed as the format argument of the flying_club_text string.
            return String.format(resources.getString(R.string.flying_club_text).toString(), medallionTierLabel);
        }
        return resources.getString(R.string.passenger_label);
    }

    /**
     * Unlike the other cabin getters this defaults to white. Cabin W gives vs_purple.
     * PassengerFragment applies this colour to the passenger card's text.
     */
    public int getAccentColor(){
        Integer res = cabinResource(carouselIconMap);
        if (res != null) {
            return resources.getColor(res);
        }
        return resources.getColor(R.color.white);
    }

    public int getPaxIndicatorColor(int passengerPosition, MiriVikBoardingPass miriVikBoardingPass){
        Integer res = cabinResource(paxIndicatorMap);
        if (res != null) {
            return resources.getColor(res);
        }
        // No cabin or an unmapped code gives the red gradient's end colour, matching the
        // red_gradient default of getPaxColor.
        return resources.getColor(R.color.dark_red_gradient_end);
    }

    private boolean gradientInfoIsPresent(MiriVikBoardingPass boardingPass) {
        // Checks presence only. Empty or malformed strings pass here and are handled by the catch
        // blocks around the parse calls.
        return boardingPass.getStartColor() != null && boardingPass.getEndColor() != null && boardingPass.getAngle() != null;
    }

}
