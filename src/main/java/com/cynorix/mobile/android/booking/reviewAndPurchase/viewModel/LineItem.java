/*
 * Describes one row of a price breakdown, read through Gson-exposed fields: a title, left and
 * right types, a link id, and Items that each hold a value, a code and an accessibility id.
 * getLineItemText joins the items' uppercased display texts, and the two span methods style parts
 * of that same text, relying on that uppercasing to find their matches.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import colors.ColorIds;

public class LineItem {
    @Expose
    private String title;
    @Expose
    private String leftType;
    @Expose
    private String rightType;
    @Expose
    private String linkId;
    @Expose
    @Nullable
    private List<Item> items;

    /**
     * Any rightType other than "custom", including null, starts each following line with " + ", so
     * items $100 and $20 give "$100\n + $20"; "custom" separates them with a bare newline.
     */
    @NonNull
    private String getDelimiterForLineItem() {
        return !TextUtils.equals("custom", rightType)
                ? "\n" + " + "
                : "\n";
    }

    @NonNull
    private List<Item> getNonNullItems() {
        // Returns a new empty list when items is null, so callers can test for emptiness without a
        // null check.
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Collects the uppercased values of every item except the first, shrinks each to 0.8 size at
     * its first occurrence in the text, and also colors the last one with highlightColor. For
     * values "1 ADULT", "$100" and "$120", the spans cover "$100" and "$120", and only "$120" is
     * colored.
     */
    public SpannableString applyCustomSpan(Resources resources) {
        String text = getLineItemText();
        SpannableString spannableString = new SpannableString(text);

        if (getNonNullItems().isEmpty()) {
            return spannableString;
        }

        List<String> values = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            values.add(TextUtils.isEmpty(items.get(i).getValue()) ? "" : items.get(i).getValue().toUpperCase());
        }

        for (int i = 0; i < values.size(); i++) {
            String value = values.get(i);
            if (text.contains(value)) {
                spannableString.setSpan(
                        new RelativeSizeSpan(0.8f),
                        text.indexOf(value),
                        text.indexOf(value)+value.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );

                // values starts at item index 1, so its last entry belongs to the last item
                // overall.
                if (i == values.size() - 1) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(resources.getColor(ColorIds.highlightColor)),
                            text.indexOf(value),
                            text.indexOf(value) + value.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );
                }
            }
        }
        return spannableString;
    }

    /**
     * Makes each non-null code 0.57 size and bold at its first occurrence; codes are uppercased,
     * so "usd" matches the suffix of "$20 USD".
     */
    public SpannableString applySizeSpan() {
        String text = getLineItemText();
        SpannableString spannableString = new SpannableString(text);

        List<String> allCodes = new ArrayList<>();
        for (Item item : getNonNullItems()) {
            if (item.getCode() != null) {
                allCodes.add(item.getCode().toUpperCase());
            }
        }

        for (String code : allCodes) {
            if (text.contains(code)) {
                spannableString.setSpan(new RelativeSizeSpan(0.57f), text.indexOf(code), text.indexOf(code) + code.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(
                        new StyleSpan(android.graphics.Typeface.BOLD),
                        text.indexOf(code),
                        text.indexOf(code) + code.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );
            }
        }
        return spannableString;
    }

    @NonNull
    public String getAccessibilityIdText() {
        // Empty string when there are no items; otherwise the first item's id as stored, which may
        // itself be null.
        return getNonNullItems().isEmpty() ? "" : items.get(0).accessibilityId;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getLeftType() {
        return leftType;
    }

    @NonNull
    public String getLineItemText() {
        StringBuilder strBuf = new StringBuilder();
        if (!getNonNullItems().isEmpty()) {
            // The delimiter goes only between items; no items give an empty string.
            for (int i = 0; i < items.size(); i++) {
                boolean hasNext = i < items.size() - 1;
                strBuf.append(Item.displayTextOf(items.get(i)));
                if (hasNext) {
                    strBuf.append(getDelimiterForLineItem());
                }
            }
        }
        return strBuf.toString();
    }

    public String getLinkId() {
        return linkId;
    }

    public String getRightType() {
        return rightType;
    }

    public String getTitle() {
        return title;
    }

    public void setLeftType(String leftType) {
        this.leftType = leftType;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public static class Item {
        @Expose
        String accessibilityId;
        @Expose
        String code;
        @Expose
        String value;

        static String displayTextOf(Item item) {
            return item.getDisplayText();
        }

        /**
         * Empty parts are dropped: value "$20" with code "usd" gives "$20 USD", a code alone gives
         * " USD" with its leading space, and neither gives "".
         */
        private String getDisplayText() {
            String value = !TextUtils.isEmpty(this.value) ? this.value : "";
            String code = !TextUtils.isEmpty(this.code) ? " " + this.code : "";
            return (value + code).toUpperCase();
        }

        public String getAccessibilityId() {
            return accessibilityId;
        }

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
