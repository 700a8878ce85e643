package com.cynorix.mobile.services.bean.frequentflier;

import com.cynorix.mobile.android.R;

import java.util.Locale;

/**
 * The membership levels of the loyalty program: a member without a medallion, then the medallion (elite tier) levels.
 */
public enum MedallionStatus {
    MEMBER,
    SILVER,
    GOLD,
    PLATINUM,
    DIAMOND;

    /**
     * The level a tier code or name stands for: the level's name ("Gold", "Gold Medallion") or
     * its two-letter code ("GM"); null when none matches.
     */
    public static MedallionStatus get(String codeOrName) {
        if (codeOrName == null) {
            return null;
        }
        String value = codeOrName.trim().toUpperCase(Locale.US);
        for (MedallionStatus status : values()) {
            if (value.startsWith(status.name()) || value.equals(status.name().charAt(0) + "M")) {
                return status;
            }
        }
        return null;
    }

    /** The membership card image of the level (a placeholder card in the level's colour; a member's is the plain card). */
    public int getCardImage() {
        switch (this) {
            case MEMBER:
                return R.drawable.card_skymiles;
            case SILVER:
                return R.drawable.card_medallion_silver;
            case GOLD:
                return R.drawable.card_medallion_gold;
            case PLATINUM:
                return R.drawable.card_medallion_platinum;
            default:
                return R.drawable.card_medallion_diamond;
        }
    }
}
