/*
 * Static builders that append receipt pieces to a LinearLayout in call order: a titled header with
 * data-bound rows, an amount row, and separators of two heights. Callers such as
 * ReceiptSectionsRenderer decide which pieces appear and in what order, and each method only adds
 * views. Amounts in miles are shown without a symbol and with a lowercased code.
 */
package com.cynorix.mobile.android.receipts.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ReceiptRowBinding;
import app.databinding.SeatReceiptBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.StringResourceIds;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptRowViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.SeatReceiptViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.List;
import java.util.Locale;

import formatting.CurrencyFormatter;

/**
 * Helper for rendering receipts sections
 */
public class ReceiptSectionViews {
    public static void addReceiptRows(LinearLayout parent, List<ReceiptRowViewModel> items) {
        addHeader(parent, StringResourceIds.receipt_rows_title);
        for (ReceiptRowViewModel item : items) {
            // Each row uses the layout its item names, so rows in one section can differ. Because
            // it is inflated without a parent, the parent's default layout params apply when it is
            // added. An empty list still adds the header.
            ReceiptRowBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                item.layoutResId(), null, false);
            row.setViewModel(item);
            parent.addView(row.getRoot());
        }
    }

    public static void addAmountRow(LinearLayout parent, Amount amount) {
        // All three text views come from one Amount. For a code such as MILES, the code shows as
        // miles, the symbol is blank and the number goes through the miles formatter.
        View total = View.inflate(parent.getContext(), LayoutResourceIds.receipt_amount_row, null);
        ((TextView) total.findViewById(AppResourceIds.amount_text)).setText(formatAmountText(amount));
        ((TextView) total.findViewById(AppResourceIds.currency_code_text)).setText(formatCurrencyCode(amount));
        ((TextView) total.findViewById(AppResourceIds.currency_symbol_text)).setText(formatCurrencySymbol(amount));
        parent.addView(total);
    }

    public static void addDetailRows(LinearLayout parent, List<SeatReceiptViewModel> items) {
        addSectionRows(parent, items, StringResourceIds.detail_rows_title);
    }

    public static void addSpacer(LinearLayout parent) {
        Context context = parent.getContext();
        // Width -1 is MATCH_PARENT and the height is 2 dp converted to pixels. The top margin of
        // 10 is raw pixels, because setMargins takes pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DeltaAndroidUIUtils.dipToPixels(context, 2));
        params.setMargins(0, 10, 0, 0);
        parent.addView(View.inflate(context, LayoutResourceIds.receipt_separator, null), params);
    }

    public static void addDivider(LinearLayout parent) {
        Context context = parent.getContext();
        // Same separator layout as the spacer, but 1 dp high and with no top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DeltaAndroidUIUtils.dipToPixels(context, 1));
        parent.addView(View.inflate(context, LayoutResourceIds.receipt_separator, null), params);
    }

    private static void addHeader(LinearLayout parent, int titleRes) {
        View header = View.inflate(parent.getContext(), LayoutResourceIds.receipt_section_header, null);
        ((TextView) header.findViewById(AppResourceIds.section_header_title)).setText(titleRes);
        parent.addView(header);
    }

    public static void addPaymentRows(LinearLayout parent, List<SeatReceiptViewModel> items) {
        addSectionRows(parent, items, StringResourceIds.payment_rows_title);
    }

    private static String formatCurrencyCode(Amount amount) {
        boolean miles = "miles".equalsIgnoreCase(amount.getCurrencyCode());
        String code = amount.getCurrencyCode();
        // The miles test ignores case, so code is non-null whenever it gets lowercased; any other
        // code, null included, is returned unchanged.
        return miles ? code.toLowerCase(Locale.ROOT) : code;
    }

    private static String formatCurrencySymbol(Amount amount) {
        return "miles".equalsIgnoreCase(amount.getCurrencySymbol()) ? "" :
            amount.getCurrencySymbol();
    }

    private static String formatAmountText(Amount amount) {
        boolean miles = "miles".equalsIgnoreCase(amount.getCurrencyCode());
        String numeric = amount.format();
        // For miles the formatted text must parse as a double, or Double.valueOf throws
        // NumberFormatException; other currencies keep the formatted text.
        return miles ? CurrencyFormatter.formatMiles(Double.valueOf(numeric)) : numeric;
    }

    private static void addSectionRows(LinearLayout parent, List<SeatReceiptViewModel> items,
                                       int headerRes) {
        // Shared by the detail and payment sections, which differ only in their header title;
        // every row uses the one section row layout.
        addHeader(parent, headerRes);
        for (SeatReceiptViewModel item : items) {
            SeatReceiptBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                LayoutResourceIds.receipt_section_row, null, false);
            row.setViewModel(item);
            parent.addView(row.getRoot());
        }
    }
}
