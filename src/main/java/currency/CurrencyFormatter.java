package currency;

/** Money and miles as text; see {@link formatting.CurrencyFormatter}. */
public final class CurrencyFormatter {

    private CurrencyFormatter() {
    }

    public static String format(String currencyCode, Object amount) {
        return formatting.CurrencyFormatter.format(currencyCode, amount);
    }

    /** The currency's symbol alone. */
    public static String format(String currencyCode) {
        return formatting.CurrencyFormatter.format(currencyCode);
    }

    public static String formatAmount(String currencyCode, Object amount) {
        return formatting.CurrencyFormatter.formatAmount(currencyCode, amount);
    }

    public static String formatAmountValue(String currencyCode, Object amount) {
        return formatting.CurrencyFormatter.formatAmountValue(currencyCode, amount);
    }

    public static String formatAmountWithCode(String currencyCode, Object amount) {
        return formatting.CurrencyFormatter.formatAmountWithCode(currencyCode, amount);
    }

    public static String formatCurrency(String currencyCode, Object amount) {
        return formatting.CurrencyFormatter.formatCurrency(currencyCode, amount);
    }

    public static String formatCurrencyAmount(String currencyCode, Object amount) {
        return formatting.CurrencyFormatter.formatCurrencyAmount(currencyCode, amount);
    }

    public static String formatMiles(Object miles) {
        return formatting.CurrencyFormatter.formatMiles(miles);
    }

    public static String getCurrencySymbol(String currencyCode) {
        return formatting.CurrencyFormatter.getCurrencySymbol(currencyCode);
    }

    public static String getUserLocaleCurrencySymbol(String currencyCode) {
        return formatting.CurrencyFormatter.getUserLocaleCurrencySymbol(currencyCode);
    }
}
