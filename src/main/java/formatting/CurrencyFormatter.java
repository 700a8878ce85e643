package formatting;

import com.cynorix.mobile.android.util.CurrencyUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Money and miles as text: "$1,234.50", "€12", "12,345". Amounts are grouped the US way; a
 * currency's symbol comes from {@link CurrencyUtil#getCurrencySymbol} (or the user's locale), its
 * fraction digits from java.util.Currency (two when unknown). Text amounts that are no number
 * count as zero.
 */
public class CurrencyFormatter {

    protected CurrencyFormatter() {
    }

    static BigDecimal toDecimal(Object amount) {
        if (amount == null) {
            return BigDecimal.ZERO;
        }
        if (amount instanceof BigDecimal) {
            return (BigDecimal) amount;
        }
        try {
            return new BigDecimal(amount.toString().replace(",", "").trim());
        } catch (NumberFormatException notANumber) {
            return BigDecimal.ZERO;
        }
    }

    static int fractionDigits(String currencyCode) {
        try {
            return Math.max(0, Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US)).getDefaultFractionDigits());
        } catch (RuntimeException unknownCurrency) {
            return 2;
        }
    }

    static String grouped(BigDecimal amount, int fractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(amount);
    }

    public static boolean isSupportedCurrency(String currencyCode) {
        try {
            Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US));
            return true;
        } catch (RuntimeException unknownCurrency) {
            return false;
        }
    }

    public static String getCurrencySymbol(String currencyCode) {
        return CurrencyUtil.getCurrencySymbol(currencyCode);
    }

    /** The symbol as the user's locale writes it, for example "US$" outside the US. */
    public static String getUserLocaleCurrencySymbol(String currencyCode) {
        try {
            return Currency.getInstance(currencyCode.trim().toUpperCase(Locale.US)).getSymbol(Locale.getDefault());
        } catch (RuntimeException unknownCurrency) {
            return getCurrencySymbol(currencyCode);
        }
    }

    /** The amount with the currency's digits, without a symbol: "1,234.50". */
    public static String formatAmountValue(String currencyCode, Object amount) {
        return grouped(toDecimal(amount), fractionDigits(currencyCode));
    }

    /** The symbol and the amount: "$1,234.50". */
    public static String format(String currencyCode, Object amount) {
        return getCurrencySymbol(currencyCode) + formatAmountValue(currencyCode, amount);
    }

    /** The currency's symbol alone. */
    public static String format(String currencyCode) {
        return getCurrencySymbol(currencyCode);
    }

    public static String formatCurrency(String currencyCode, Object amount) {
        return format(currencyCode, amount);
    }

    public static String formatPrice(String currencyCode, Object amount) {
        return format(currencyCode, amount);
    }

    public static String formatAmount(String currencyCode, Object amount) {
        return format(currencyCode, amount);
    }

    public static String formatCurrencyAmount(String currencyCode, Object amount) {
        return format(currencyCode, amount);
    }

    /** The symbol, the amount and the code: "$1,234.50 USD". */
    public static String formatAmountWithCode(String currencyCode, Object amount) {
        return format(currencyCode, amount) + " " + currencyCode;
    }

    /** The code, a bar, and the symbol with the amount: "USD | $1,234.50". */
    public static String formatCurrencyBar(String currencyCode, Object amount) {
        return currencyCode + " | " + format(currencyCode, amount);
    }

    /** The symbol and the amount rounded to whole units: "$1,235". */
    public static String formatWithoutFraction(String currencyCode, Object amount) {
        return getCurrencySymbol(currencyCode) + grouped(toDecimal(amount).setScale(0, BigDecimal.ROUND_HALF_UP), 0);
    }

    /** An amount with two decimals: "1,234.50". */
    public static String formatAmount(Object amount) {
        return grouped(toDecimal(amount), 2);
    }

    /** Whole miles, grouped: "12,345". */
    public static String formatMiles(Object miles) {
        return grouped(toDecimal(miles).setScale(0, BigDecimal.ROUND_DOWN), 0);
    }

    public static String getFormattedMiles(Object miles) {
        return formatMiles(miles);
    }

    public static String formatWholeNumber(Object number) {
        return formatMiles(number);
    }
}
