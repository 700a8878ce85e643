package com.cynorix.mobile.services.bean.frequentflier;

import java.util.Locale;

/**
 * The medallion (elite tier) levels of the loyalty program.
 */
public enum MedallionStatus {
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
}
