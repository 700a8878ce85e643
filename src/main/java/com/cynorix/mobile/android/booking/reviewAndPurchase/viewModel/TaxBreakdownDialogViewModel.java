/*
 * Holds the tax breakdown shown in a dialog and hands it to the view as titles, line-item lists,
 * notes and Android visibility constants. Gson fills it from a JSON string. There are three charge
 * groups, and each carries a title and line items. The miscellaneous group is optional, so callers
 * check isMiscellaneousChargesPresent first; the other two groups are read without a null check.
 * The tax details note may embed link tags. getTaxDetailsNote returns the text with each tag
 * replaced by its upper-cased title, and getTaxDetailsNoteLinks maps that same upper-cased title
 * to its URL, so the view can match the two.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaxBreakdownDialogViewModel {
    @Expose
    private TaxBreakdownComponent airTransportationCharges;

    @Expose
    private TaxBreakdownComponent taxesAndFeesCharges;

    @Expose
    private TaxBreakdownComponent miscellaneousCharges;

    @Expose
    private LineItem carrierImposedSurcharges;

    @Expose
    private LineItem total;

    @Expose
    private String nonRefundableNote;

    @Expose
    private String taxesAndFeesLink;

    @Expose
    private String taxDetailsNote;

    @Expose
    private String pageTitle;

    @Expose
    @Nullable
    private String companionCertificateNote;

    @Expose
    private boolean isMultiPaxTypes;

    private final Map<String, String> links = new HashMap<>();
    /**
     * Matches tags of the form <_link>url|title</_link>. Both groups are reluctant, so group 1
     * stops at the first '|' and group 2 stops at the first closing tag, which lets one note hold
     * several tags.
     */
    private final Pattern linkPattern = Pattern.compile("<_link>(.+?)\\|(.+?)</_link>");

    public static TaxBreakdownDialogViewModel create(String rhinoModelJson) {
        return new Gson().fromJson(rhinoModelJson, TaxBreakdownDialogViewModel.class);
    }

    /**
     * Fills links from the note, keyed by upper-cased title. For a note "See
     * <_link>u|Fees</_link>", the map gets "FEES" -> "u". If two tags share a title ignoring case,
     * the later URL replaces the earlier one.
     */
    private void createLinks() {
        if (TextUtils.isEmpty(taxDetailsNote)) {
            return;
        }

        Matcher linkMatcher = linkPattern.matcher(taxDetailsNote);
        while (linkMatcher.find()) {
            String url = linkMatcher.group(1);
            String title = linkMatcher.group(2);
            links.put(title.toUpperCase(), url);
        }
    }

    private TaxBreakdownComponent getAirTransportationCharges() {
        return airTransportationCharges;
    }

    @Nullable
    private TaxBreakdownComponent getMiscellaneousCharges() {
        return miscellaneousCharges;
    }

    private TaxBreakdownComponent getTaxesAndFeesCharges() {
        return taxesAndFeesCharges;
    }

    /**
     * Sets the "nonLinkDark" left type on every call, whatever the JSON held, and expects the JSON
     * to have supplied this item.
     */
    public LineItem getCarrierImposedSurcharges() {
        carrierImposedSurcharges.setLeftType("nonLinkDark");
        return carrierImposedSurcharges;
    }

    public int getCarrierImposedSurchargesVisibility() {
        return isMultiPaxTypes ? View.VISIBLE : View.GONE;
    }

    @Nullable
    public String getCompanionCertificateNote() {
        return companionCertificateNote;
    }

    public int getCompanionCertificateNoteVisibility() {
        return StringUtils2.isNullOrEmpty(companionCertificateNote) ? View.GONE : View.VISIBLE;
    }

    public List<LineItem> getLineItemsForAirTransportationCharges() {
        return getAirTransportationCharges().getLineItems();
    }

    public List<LineItem> getLineItemsForMiscellaneousCharges() {
        // Returns an empty list instead of null when the group is absent, so a list adapter can
        // take the result directly.
        return isMiscellaneousChargesPresent()
                ? getMiscellaneousCharges().getLineItems()
                : Collections.emptyList();
    }

    public List<LineItem> getLineItemsForTaxesAndFeesCharges() {
        return getTaxesAndFeesCharges().getLineItems();
    }

    public int getMiscellaneousChargesVisibility() {
        return isMiscellaneousChargesPresent() ? View.VISIBLE : View.GONE;
    }

    public String getNonRefundableNote() {
        return nonRefundableNote;
    }

    public int getNonRefundableNoteVisibility() {
        return StringUtils2.isNullOrEmpty(nonRefundableNote) ? View.GONE : View.VISIBLE;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Each whole match (group 0) is swapped for its upper-cased title, and String.replace swaps
     * every copy of that exact tag at once. Example: "See <_link>u|Fees</_link> now" becomes "See
     * FEES now", which matches the key getTaxDetailsNoteLinks gives for that tag.
     */
    public String getTaxDetailsNote() {
        String noteText = taxDetailsNote;
        if (!TextUtils.isEmpty(noteText)) {
            Matcher linkMatcher = linkPattern.matcher(taxDetailsNote);
            while (linkMatcher.find()) {
                String title = linkMatcher.group(2);
                noteText = noteText.replace(linkMatcher.group(0), title.toUpperCase());
            }
        }
        return noteText;
    }

    /**
     * The map is built lazily on the first call that finds it empty. A note without tags leaves it
     * empty, so each later call scans the note again and still returns the empty map.
     */
    public Map<String, String> getTaxDetailsNoteLinks() {
        if (links.isEmpty()) {
            createLinks();
        }
        return links;
    }

    public int getTaxDetailsNoteVisibility() {
        return StringUtils2.isNullOrEmpty(taxDetailsNote) ? View.GONE : View.VISIBLE;
    }

    public String getTaxesAndFeesLink() {
        return taxesAndFeesLink;
    }

    public String getTitleForAirTransportationCharges() {
        return getAirTransportationCharges().getTitle();
    }

    @Nullable
    public String getTitleForMiscellaneousCharges() {
        return isMiscellaneousChargesPresent() ? getMiscellaneousCharges().getTitle() : null;
    }

    public String getTitleForTaxesAndFeesCharges() {
        return getTaxesAndFeesCharges().getTitle();
    }

    /**
     * Like getCarrierImposedSurcharges, this overrides the left type on the shared instance before
     * returning it.
     */
    public LineItem getTotal() {
        total.setLeftType("nonLinkDark");
        return total;
    }

    /**
     * A null group, whether absent from the JSON or set to null through setMiscellaneousCharges,
     * hides the section, makes the title null and makes the list empty.
     */
    public boolean isMiscellaneousChargesPresent() {
        return getMiscellaneousCharges() != null;
    }

    public boolean isMultiPaxTypes() {
        return isMultiPaxTypes;
    }

    public void setCompanionCertificateNote(@Nullable String companionCertificateNote) {
        this.companionCertificateNote = companionCertificateNote;
    }

    public void setMiscellaneousCharges(TaxBreakdownComponent miscellaneousCharges) {
        this.miscellaneousCharges = miscellaneousCharges;
    }

    public void setMultiPaxTypes(boolean multiPaxTypes) {
        isMultiPaxTypes = multiPaxTypes;
    }

    public void setNonRefundableNote(String nonRefundableNote) {
        this.nonRefundableNote = nonRefundableNote;
    }

    public void setTaxDetailsNote(String taxDetailsNote) {
        this.taxDetailsNote = taxDetailsNote;
    }
}
