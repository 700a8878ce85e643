/*
 * Custom LinearLayout that shows a reissue fare breakdown as a title plus one row per fare line.
 * populateView builds the rows from a ReissueFareInfo in display order (two fare lines, an
 * optional service-charge line, then the total) and appends them to the reissueContainer view.
 * Ordinary rows fill a tax code and tax value in the default font. The total row hides the tax
 * value and reveals the total group. It fills currency symbol, currency code and amount in bold
 * and the label in the default font. Each row is a separate inflation of reissueSegmentLine, and
 * the lookup helpers search inside that row.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class ReIssueFareView extends LinearLayout {

    public ReIssueFareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the reIssueFareView layout to this view, so the reissueContainer and
        // reissueTitle lookups in populateView can find their views after construction.
        inflater.inflate(ResourceIds2.reIssueFareView, this, true);
    }

    public void populateView(ReissueFareInfo reissueFareInfo) {
        final View containerView = findViewById(AppResourceIds.reissueContainer);
        // Rows are appended without clearing the container, so calling populateView twice shows
        // every row twice.
        addViews(containerView, getReissueView(reissueFareInfo));
    }

    private TextView getReceiptsTaxCode(ViewGroup viewGroup) {
        return (TextView) viewGroup.findViewById(AppResourceIds.receiptsTaxCode);
    }

    private TextView getReceiptsTaxValue(ViewGroup viewGroup) {
        return (TextView) viewGroup.findViewById(AppResourceIds.receiptsTaxValue);
    }

    private View getReissueFareLine(Pair<String, String> taxCodeValuePair) {
        // The pair key goes to the tax-code field and the pair value to the tax-value field.
        return getReissueFareLine(taxCodeValuePair.getKey(), taxCodeValuePair.getValue());
    }

    private View getReissueFareLine(String taxCode, String value) {
        final ViewGroup seatsControlView = getReissueSegmentLine();

        setValueAndText(getReceiptsTaxCode(seatsControlView), taxCode,
                getReceiptsTaxValue(seatsControlView), value, applyDefaultFont());
        return seatsControlView;
    }

    private View getReissueFareLineForTotalFare(Pair<String, String> taxCodeValuePair,
                                                      Pair<String, String> currencyTypeCodeValuePair) {

        final ViewGroup subView = getReissueSegmentLine();
        // The total row reuses the plain row layout: the tax value is set to GONE so it takes no
        // space, and the amount appears in the total group instead.
        hideTaxValue(subView);
        final ViewGroup totalValueGroup = getTotalValueGroup(subView);
        showTotalValue(totalValueGroup);
        setReceiptTotalPrefixes(currencyTypeCodeValuePair, totalValueGroup);

        // Puts the pair key into the row's tax-code field and the pair value into the total
        // group's value field, with the label in the default font and the amount in bold.
        return createPairValueLinearLayout(taxCodeValuePair, subView,
                totalValueGroup);
    }

    private TextView getReceiptsTotalVaue(ViewGroup viewGroup) {
        return (TextView) viewGroup.findViewById(AppResourceIds.receiptsTotalValue);
    }

    private TextView getReceiptTotalCurrencySymbol(ViewGroup viewGroup) {
        return (TextView) viewGroup.findViewById(AppResourceIds.receiptTotalCurrencySymbol);
    }

    private TextView getReceiptTotalCurrencyCode(ViewGroup viewGroup) {
        return (TextView) viewGroup.findViewById(AppResourceIds.receiptTotalCurrencyCode);
    }

    private View createPairValueLinearLayout( Pair<String, String> taxCodeValuePair,
                                              ViewGroup subView, ViewGroup totalValueGroup) {
        final TextView taxCodeTextView = getReceiptsTaxCode(subView);
        final TextView taxValueTextView = getReceiptsTotalVaue(totalValueGroup);
        taxCodeTextView.setText(taxCodeValuePair.getKey());
        taxValueTextView.setText(taxCodeValuePair.getValue());
        FontHelper.applyDefault(taxCodeTextView);
        FontHelper.applyBold(taxValueTextView);
        return subView;
    }

    private void hideTaxValue(ViewGroup subView) {
        final TextView taxValueTextView = getReceiptsTaxValue(subView);
        taxValueTextView.setVisibility(View.GONE);
    }

    private void showTotalValue(ViewGroup totalValueGroup) {
        totalValueGroup.setVisibility(View.VISIBLE);
    }

    private ViewGroup getReissueSegmentLine() {
        // Inflated with a null parent so the row is not yet attached anywhere; addViews attaches
        // it to the container later.
        return (ViewGroup) LayoutInflater.from(getContext()).inflate(ResourceIds2.reissueSegmentLine, null);
    }

    private void addViews(View containerView, List<View> reissueView) {
        // The container must be a ViewGroup, otherwise this cast throws.
        final ViewGroup viewToAdd = (ViewGroup) containerView;
        for(final View itemView: reissueView) {
            viewToAdd.addView(itemView);
        }
    }
    private List<View> getReissueView(ReissueFareInfo reissueFareInfo){

        final TextView reissueTitle = (TextView) findViewById(AppResourceIds.reissueTitle);
        reissueTitle.setText(reissueFareInfo.getTitle());

        final List<View> reissueResults = new ArrayList<View>();
        // The list order is the on-screen order, so the total row is always added last.
        reissueResults.add(getReissueFareLine(reissueFareInfo.getFirstFareLine()));
        reissueResults.add(getReissueFareLine(reissueFareInfo.getSecondFareLine()));

        // The service-charge row is skipped when the info marks it hidden; with it hidden the
        // container receives three rows, otherwise four.
        if (shouldShowServiceCharges(reissueFareInfo)){
            reissueResults.add(getReissueFareLine(reissueFareInfo.getServiceChargeLine()));
        }

        reissueResults.add(getReissueFareLineForTotalFare(reissueFareInfo.getTotalFareLine(),
                reissueFareInfo.getTotalCurrency()));
        return reissueResults;
    }

    private boolean shouldShowServiceCharges(ReissueFareInfo
                                                         reissueFareInfo) {
        return !reissueFareInfo.isServiceChargeHidden();
    }

    private ViewGroup getTotalValueGroup(ViewGroup subView) {
        return (ViewGroup) subView.findViewById(AppResourceIds.totalValueGroup);
    }

    private void setValueAndText(TextView receiptsTaxCode, String key, TextView receteiptTaxValue,
                                 String value, Action2<TextView> action) {
        receiptsTaxCode.setText(key);
        receteiptTaxValue.setText(value);
        final List<TextView> taxFields = Arrays.asList(receiptsTaxCode,
                receteiptTaxValue);
        // The texts are set before the font is applied; forEachInList receives the chosen font
        // action and both fields.
        CollectionUtils2.forEachInList(action, taxFields);
    }

    @NonNull
    private Action2<TextView> applyDefaultFont() {
        return FontHelper::applyDefault;
    }

    @NonNull
    private Action2<TextView> applyBoldFont() {
        return FontHelper::applyBold;
    }

    private void setReceiptTotalPrefixes(Pair<String, String>
                                                 currencyTypeCodeValuePair, ViewGroup
                                                 totalValueGroup) {

        // The pair key becomes the currency symbol and the value the currency code, both in bold.
        setValueAndText(getReceiptTotalCurrencySymbol(totalValueGroup), currencyTypeCodeValuePair.getKey(),
                getReceiptTotalCurrencyCode(totalValueGroup), currencyTypeCodeValuePair.getValue(),
                applyBoldFont());
    }
}
