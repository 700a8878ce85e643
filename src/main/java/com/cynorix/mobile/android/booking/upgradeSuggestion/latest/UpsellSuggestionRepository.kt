/*
 * Declares an empty repository class with no members.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest

class UpsellSuggestionRepository
