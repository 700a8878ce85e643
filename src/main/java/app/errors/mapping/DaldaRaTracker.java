/*
 * Maps tracker qualifier types and segment types to display strings, numeric goals, ResourceIds4
 * constants and status drawables. Each lookup builds a small enum-keyed map with
 * CollectionUtils2.toMap and pair and reads one key, so the tables are rebuilt and the strings are
 * resolved through the ResourceHelper on every call. The object holds no changing state; the
 * session manager is read only when picking the drawable for the "DM" status. Two private helpers
 * hold the short-label tables, which differ only in their MQS text.
 */
package app.errors.mapping;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType.CARD_SPEND;
import static com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType.MQD;
import static com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType.MQM;
import static com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType.MQS;
import static com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR;
import static com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.ResourceIds4;

import java.util.Map;

import resources.DrawableIds;

public class DaldaRaTracker {
    /**
     * Source for every string in this class, both plain lookups and the formatted tracker text.
     */
    private ResourceHelper stringProvider;

    /**
     * Consulted only in the "DM" branch of getSegmentByTier.
     */
    private UserSessionManager userSession;

    public DaldaRaTracker(ResourceHelper stringProvider, UserSessionManager userSession) {
        this.stringProvider = stringProvider;
        this.userSession = userSession;
    }

    /**
     * Short labels keyed by the four qualifier types; getQualifierShortLabel reads from this
     * table.
     */
    private Map<DaldaRaQualifierType, Object> qualifierLabels() {
        return CollectionUtils2.toMap(
            pair(MQM, stringProvider.getString(StringResources.mqm_short_label)),
            pair(MQS, stringProvider.getString(StringResources.mqs_short_label)),
            pair(MQD, stringProvider.getString(StringResources.mqd_short_label)),
            pair(CARD_SPEND, stringProvider.getString(StringResources.card_spend_short_label))
        );
    }

    /**
     * Same as qualifierLabels except MQS, which uses mqs_short_label_alt; getCardSpendNote starts
     * from this table.
     */
    private Map<DaldaRaQualifierType, Object> qualifierLabelsAlt() {
        return CollectionUtils2.toMap(
            pair(MQM, stringProvider.getString(StringResources.mqm_short_label)),
            pair(MQS, stringProvider.getString(StringResources.mqs_short_label_alt)),
            pair(MQD, stringProvider.getString(StringResources.mqd_short_label)),
            pair(CARD_SPEND, stringProvider.getString(StringResources.card_spend_short_label))
        );
    }

    /**
     * MQS maps to 63 and MQM, MQD and CARD_SPEND map to 36. The Integer from the map is unboxed to
     * int, so a null lookup result throws NullPointerException instead of returning a value.
     */
    public int getQualifierGoal(DaldaRaQualifierType qualifierType) {
        return CollectionUtils2.toMap(
            pair(MQM, 36),
            pair(MQS, 63),
            pair(MQD, 36),
            pair(CARD_SPEND, 36)
        ).get(qualifierType);
    }

    /**
     * This method and the four segment getters after it return the ResourceIds4 constant paired
     * with the tracker type, not a resolved value, and each has exactly two keys: DOLLAR and UNIT.
     */
    public Integer getSegmentLowerBound(DaldaRaTrackerSegmentType whichTracker) {
        return CollectionUtils2.toMap(
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, ResourceIds4.segment_lower_bound_dollar),
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, ResourceIds4.segment_lower_bound_unit)
        ).get(whichTracker);
    }

    public Integer getSegmentUpperBound(DaldaRaTrackerSegmentType whichTracker) {
        return CollectionUtils2.toMap(
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, ResourceIds4.segment_upper_bound_dollar),
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, ResourceIds4.segment_upper_bound_unit)
        ).get(whichTracker);
    }

    public Integer getSegmentMilesRate(DaldaRaTrackerSegmentType whichTracker) {
        return CollectionUtils2.toMap(
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, ResourceIds4.segment_miles_rate_dollar),
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, ResourceIds4.segment_miles_rate_unit)
        ).get(whichTracker);
    }

    public Integer getSegmentBonusRate(DaldaRaTrackerSegmentType whichTracker) {
        return CollectionUtils2.toMap(
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, ResourceIds4.segment_bonus_rate_dollar),
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, ResourceIds4.segment_bonus_rate_unit)
        ).get(whichTracker);
    }

    public Integer getSegmentBaseRate(DaldaRaTrackerSegmentType whichTracker) {
        return CollectionUtils2.toMap(
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, ResourceIds4.segment_base_rate_dollar),
            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, ResourceIds4.segment_base_rate_unit)
        ).get(whichTracker);
    }

    /**
     * Within every case both tracker types map to the same drawable, so the result depends on the
     * status, and on the session only for "DM". Example: "DM" for a user who is not 360-tier gives
     * ic_nugget_dm.
     */
    public Integer getSegmentByTier(DaldaRaTrackerSegmentType whichTracker, String daldaRaStatus) {
        // Switching on a null String throws NullPointerException; any other value that is not
        // listed, including an empty string, falls to default.
        switch(daldaRaStatus) {
            case "PM":
            return CollectionUtils2.toMap(
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, Integer.valueOf(DrawableIds.ic_nugget_pm)),
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, Integer.valueOf(DrawableIds.ic_nugget_pm))
            ).get(whichTracker);

            case "GM":
            return CollectionUtils2.toMap(
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, Integer.valueOf(DrawableIds.ic_nugget_gm)),
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, Integer.valueOf(DrawableIds.ic_nugget_gm))
            ).get(whichTracker);

            case "DM":
                // For "DM", the session's 360-tier flag chooses the foundation drawable over the
                // dm one.
                if(userSession.getUserSession().is360TierUser()) {
                    return CollectionUtils2.toMap(
                            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, Integer.valueOf(DrawableIds.ic_nugget_foundation)),
                            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, Integer.valueOf(DrawableIds.ic_nugget_foundation))
                    ).get(whichTracker);
                } else {
                    return CollectionUtils2.toMap(
                            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, Integer.valueOf(DrawableIds.ic_nugget_dm)),
                            pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, Integer.valueOf(DrawableIds.ic_nugget_dm))
                    ).get(whichTracker);
                }

            case "FO":
            return CollectionUtils2.toMap(
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, Integer.valueOf(DrawableIds.ic_nugget_personal)),
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, Integer.valueOf(DrawableIds.ic_nugget_personal))
            ).get(whichTracker);

            // Every unlisted status gets the member drawable.
            default:
            return CollectionUtils2.toMap(
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, Integer.valueOf(DrawableIds.ic_nugget_member)),
                pair(MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, Integer.valueOf(DrawableIds.ic_nugget_member))
            ).get(whichTracker);
        }
    }

    public String getQualifierLabel(DaldaRaQualifierType qualifierType) {
        return CollectionUtils2.toMap(
            pair(MQM, stringProvider.getString(StringResources.mqm_label)),
            pair(MQS, stringProvider.getString(StringResources.mqs_label)),
            pair(MQD, stringProvider.getString(StringResources.mqd_label)),
            pair(CARD_SPEND, stringProvider.getString(StringResources.card_spend_label))
        ).get(qualifierType);
    }

    public String getQualifierShortLabel(DaldaRaQualifierType qualifierType) {
        return (String)qualifierLabels().get(qualifierType);
    }

    /**
     * MQM, MQS and MQD share the same help text; only CARD_SPEND has its own.
     */
    public String getQualifierHelpText(DaldaRaQualifierType qualifierType) {
        return CollectionUtils2.toMap(
            pair(MQM, stringProvider.getString(StringResources.qualifier_help_text)),
            pair(MQS, stringProvider.getString(StringResources.qualifier_help_text)),
            pair(MQD, stringProvider.getString(StringResources.qualifier_help_text)),
            pair(CARD_SPEND, stringProvider.getString(StringResources.card_spend_help_text))
        ).get(qualifierType);
    }

    /**
     * Merges a CARD_SPEND entry holding the card spend note into the alternate short-label table,
     * then reads the requested type, so MQS returns mqs_short_label_alt.
     */
    public String getCardSpendNote(DaldaRaQualifierType qualifierType) {
        return (String)CollectionUtils2.mergeEntries(qualifierLabelsAlt(),
            pair(CARD_SPEND, stringProvider.getString(StringResources.card_spend_note))).get(qualifierType);
    }

    /**
     * The argument is inserted into tracker_text_format as its format argument; it is not looked
     * up as a resource itself.
     */
    public String getStringResource(String resourceIdAndArgType) {
        return stringProvider.getFormattedString(StringResources.tracker_text_format, resourceIdAndArgType);
    }
}
