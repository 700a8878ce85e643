package com.cynorix.mobile.android.mydelta.skymiles;

/**
 * Contains the types of the qualifiers.
 */
public enum DaldaRaQualifierType
{
    /**
     * One constant per qualifier; the names match the four per-year caption lists in Captions.
     */
    MQM, MQS, MQD, CARD_SPEND;
}
