/*
 * Base list-row model for a receipt. The constructor reads the receipt once into display strings,
 * and subclasses set sectionTitle and supply the target activity and route. Miles are treated
 * specially: a currency symbol of "miles", in any letter case, is hidden. When the code is
 * "miles", it is lowercased and the amount is parsed and reformatted. getDisplayPrice joins
 * symbol, amount and code into one string.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Receipt;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;

import formatting.CurrencyFormatter;
import logging.Logger;

public abstract class ReceiptItemViewModel extends BaseObservable implements RecyclerComponent
{
    private final String dateText;
    private final String recordLocator;
    private final String formattedAmount;
    private final String currencyCode;
    private final String currencySymbol;
    protected String sectionTitle;
    protected String receiptNumber;
    private final Optional<Link> link;

    /**
     * The receipt and its amount must be non-null. receiptNumber and sectionTitle stay writable
     * for subclasses; every other field is fixed here.
     */
    public ReceiptItemViewModel(Receipt receipt)
    {
        Amount amount = receipt.getAmount();
        receiptNumber = receipt.getReceiptNumber();
        recordLocator = receipt.getRecordLocator();
        formattedAmount = amount.format();
        link = receipt.getLink();
        dateText = DateFormatter.formatMediumDate(receipt.getDate());
        currencyCode = amount.getCurrencyCode();
        currencySymbol = amount.getCurrencySymbol();
    }

    public abstract Class<? extends BaseActivity> getTargetActivity();

    public abstract String getRoute();

    public String getDisplaySymbol()
    {
        // Example: the symbol "Miles" gives an empty string, while "$" is returned unchanged.
        return "miles".equalsIgnoreCase(currencySymbol) ? "" : currencySymbol;
    }

    public String getCurrencyCode()
    {
        // Example: "MILES" becomes "miles". Locale.ROOT keeps the lowercasing the same whatever
        // the device language is.
        return "miles".equalsIgnoreCase(currencyCode) ? currencyCode.toLowerCase(Locale.ROOT) : currencyCode;
    }

    public Optional<Link> getLink() {
        return link;
    }

    /**
     * The classes must match exactly, so rows of two different subclasses are never equal, even
     * for the same receipt. Objects.equals makes each field comparison accept nulls.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ReceiptItemViewModel that = (ReceiptItemViewModel)o;

        if (!Objects.equals(receiptNumber, that.receiptNumber))
        {
            return false;
        }
        if (!Objects.equals(recordLocator, that.recordLocator))
        {
            return false;
        }
        if (!Objects.equals(currencyCode, that.currencyCode))
        {
            return false;
        }
        if (!Objects.equals(currencySymbol, that.currencySymbol))
        {
            return false;
        }
        if (!Objects.equals(formattedAmount, that.formattedAmount))
        {
            return false;
        }
        if (!Objects.equals(link, that.link))
        {
            return false;
        }
        if (!Objects.equals(dateText, that.dateText))
        {
            return false;
        }

        return Objects.equals(sectionTitle, that.sectionTitle);
    }

    @Override
    public int hashCode()
    {
        // Combines the fields equals compares, each null counting as 0, in a 31-multiplier chain.
        int result = receiptNumber != null ? receiptNumber.hashCode() : 0;
        result = 31 * result + (recordLocator != null ? recordLocator.hashCode() : 0);
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (formattedAmount != null ? formattedAmount.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (dateText != null ? dateText.hashCode() : 0);
        result = 31 * result + (sectionTitle != null ? sectionTitle.hashCode() : 0);
        return result;
    }

    public String getDateText()
    {
        return dateText;
    }

    public String getSectionTitle()
    {
        return sectionTitle;
    }

    public String getRecordLocator()
    {
        return recordLocator;
    }

    @Override
    public int layoutResId()
    {
        return R.layout.receipt_item;
    }

    @Override
    public int dataBindingVariable()
    {
        return 564;
    }

    /**
     * When the code is miles, formattedAmount is parsed with the device locale's number format and
     * reformatted by CurrencyFormatter. Any other code returns the amount unchanged. Example: in a
     * US locale "12,500" parses to 12500.0 before formatting.
     */
    public String getDisplayAmount()
    {
        if ("miles".equalsIgnoreCase(currencyCode))
        {
            // Parse formattedAmount
            try
            {
                NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                Number number = format.parse(formattedAmount);
                if (number != null)
                {
                    double number2 = number.doubleValue();
                    return CurrencyFormatter.formatAmount(number2);
                }

            }
            catch (ParseException e)
            {
                // A parse failure is only logged, and the method falls through to return the
                // unparsed text.
                Logger.log(ReceiptItemViewModel.class.getName(), "Unable to parse miles");
            }
        }
        return formattedAmount;
    }

    /**
     * Example: "$" + "45.00" + " " + "USD" gives "$45.00 USD". For miles the symbol part is empty,
     * so the result starts with the amount and ends with "miles".
     */
    public String getDisplayPrice()
    {
        return getDisplaySymbol() + getDisplayAmount() + " " + getCurrencyCode();
    }
}
