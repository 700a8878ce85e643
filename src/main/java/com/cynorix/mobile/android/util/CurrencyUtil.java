/*
 * Turns ISO currency codes into display symbols and formats upsell fare strings. getCurrencySymbol
 * tries fixed codes first, then the currencies of the device's available locales, then a static
 * code-to-symbol table. It always returns a non-null string, which is empty when nothing usable is
 * found. The fare formatters parse a decimal string and add grouping and two decimal places.
 */
package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

@Deprecated
@SuppressWarnings({"LawOfDemeter", "MethodParametersNamingConvention"})
public class CurrencyUtil {

    public static final String US_CURRENCY_CODE = "USD";
    public static final String CA_CURRENCY_CODE = "CAD";
    public static final String YEN_CURRENCY_CODE_CNY = "CNY";
    public static final String YEN_CURRENCY_CODE_JPY = "JPY";
    public static final String CAYMAN_ISLAND_CODE_KYD = "KYD";

    public static final String EURO_CURRENCY_CODE = "EUR";

    public static final String POUND_CURRENCY_CODE = "GBP";
    public static final String POUND_CURRENCY_SYMBOL = "£";

    public static final String EURO_CURRENCY_SYMBOL = "€";
    public static final String DOLLAR_CURRENCY_SYMBOL = "$";

    public static final String YEN_CURRENCY_SYMBOL = "¥";
    private static final String TAG = CurrencyUtil.class.getSimpleName();

    public static final String HashDecimalHashHash = "0.00";


    /**
     * List of currency symbols for different currencies.
     */
    private static final String[][] CURRENCY_CODE_SYMBOLS = {{"ALL", "Lek"}, {"AFN", "؋"}, {"ARS", "$"},
            {"AWG", "ƒ"}, {"AUD", "$"}, {"AZN", "ман"}, {"BSD", "$"}, {"BBD", "$"}, {"BYR", "p."}, {"BEF", ""},
            {"BZD", "BZ$"}, {"BMD", "$"}, {"BOB", "$b"}, {"BAM", "KM"}, {"BWP", "P"}, {"BGN", "лв"}, {"BRL", "R$"},
            {"BND", "$"}, {"KHR", "$"}, {"KYD", "$"}, {"CLP", "$"}, {"CNY", "¥"}, {"COP", "$"}, {"CRC", "₡"},
            {"HRK", "kn"}, {"CUP", "₱"}, {"CYP", "£"}, {"CZK", "Kč"}, {"DKK", "kr"}, {"DOP", "RD$"}, {"XCD", "$"},
            {"EGP", "£"}, {"SVC", "$"}, {"EEK", "kr"}, {"FKP", "£"}, {"FJD", "$"}, {"GHC", "¢"}, {"GYD", "$"},
            {"GIP", "£"}, {"GTQ", "Q"}, {"GGP", "£"}, {"HNL", "L"}, {"HKD", "$"}, {"HUF", "Ft"}, {"ISK", "kr"},
            {"INR", ""}, {"IDR", "Rp"}, {"IRR", "﷼"}, {"IMP", "£"}, {"ILS", "₪"}, {"JMD", "J$"}, {"JEP", "£"},
            {"KZT", "лв"}, {"KPW", "₩"}, {"KRW", "₩"}, {"KGS", "лв"}, {"LAK", "₭"}, {"LVL", "Ls"}, {"LBP", "£"},
            {"LRD", "$"}, {"CHF", ""}, {"LTL", "Lt"}, {"MKD", "ден"}, {"MYR", "RM"}, {"MTL", ""}, {"MUR", "₨"},
            {"MXN", "$"}, {"MNT", "₮"}, {"MZN", "MT"}, {"NAD", "$"}, {"NPR", "₨"}, {"ANG", "ƒ"}, {"NZD", "$"},
            {"NIO", "C$"}, {"NGN", "₮"}, {"KPW", "₩"}, {"NOK", "kr"}, {"OMR", "﷼"}, {"PKR", "₨"}, {"PAB", "B/."},
            {"PYG", "Gs"}, {"PEN", "S/."}, {"PHP", "₱"}, {"PLN", "qł"}, {"QAR", "﷼"}, {"RON", "lei"}, {"RUB", "руб"},
            {"SHP", "£"}, {"SAR", "﷼"}, {"RSD", "Дин."}, {"SCR", "₨"}, {"SGD", "$"}, {"SKK", ""}, {"EUR", "€"},
            {"SBD", "$"}, {"SOS", "S"}, {"ZAR", "R"}, {"KRW", "₩"}, {"LKR", "₨"}, {"SEK", "kr"}, {"CHF", "CHF"},
            {"SRD", "$"}, {"SYP", "£"}, {"TWD", "NT$"}, {"THB", "฿"}, {"TTD", "TT$"}, {"TRY", ""}, {"TRL", "₤"},
            {"TVD", "$"}, {"UAH", "₴"}, {"UYU", "$U"}, {"UZS", "лв"}, {"VEB", ""}, {"VEF", "Bs"}, {"VND", "₫"},
            {"YER", "﷼"}, {"ZWD", "Z$"}};

    // Maps a code to its symbol: 'USD' and 'CAD' give '$', 'JPY' and 'CNY' give '¥', and a null or
    // empty code gives ''.
    @Deprecated
    public static final String getCurrencySymbol(String currencyCode) {

        // currencySymbolFound, not currencySymbol, decides whether the static table is searched,
        // so a branch can set a value and still defer to the table.
        String currencySymbol = null;
        boolean currencySymbolFound = false;
        if (currencyCode != null) {
            if (currencyCode.equals(US_CURRENCY_CODE) || (currencyCode.equals(CA_CURRENCY_CODE))) {
                currencySymbolFound = true;
                currencySymbol = DOLLAR_CURRENCY_SYMBOL;
            } else if (currencyCode.equals(POUND_CURRENCY_CODE)) {
                currencySymbolFound = true;
                currencySymbol = POUND_CURRENCY_SYMBOL;
            } else if (currencyCode.equals(EURO_CURRENCY_CODE)) {
                currencySymbolFound = true;
                currencySymbol = EURO_CURRENCY_SYMBOL;
            } else if (currencyCode.equals(YEN_CURRENCY_CODE_JPY) || currencyCode.equals(YEN_CURRENCY_CODE_CNY)) {
                currencySymbolFound = true;
                currencySymbol = YEN_CURRENCY_SYMBOL;
            } else if (currencyCode.equals(CAYMAN_ISLAND_CODE_KYD)) {
                // resolved from the static data below
                currencySymbol = CAYMAN_ISLAND_CODE_KYD;
            } else {
                // For any other code, scans the available locales and takes the symbol of the
                // first one whose currency matches, ignoring case, formatted for that locale.
                Locale[] locales = Locale.getAvailableLocales();
                for (Locale locale : locales) {
                    String country = locale.getCountry();

                    // Currency.getInstance needs a locale with a country, and language-only
                    // locales would throw, so they are skipped.
                    if (country == null || "".equals(country)) {
                        continue;
                    }
                    try {
                        Currency currForLoc = Currency.getInstance(locale);
                        if (currForLoc != null && currForLoc.getCurrencyCode() != null && currForLoc.getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                            currencySymbolFound = true;
                            currencySymbol = currForLoc.getSymbol(locale);
                        }
                    } catch (IllegalArgumentException e) {
                        // A locale whose currency still cannot be resolved is logged, and the scan
                        // goes on.
                        CrashTracker.trackStackTrace(TAG, e);
                    }

                    if (currencySymbolFound) {
                        break;
                    }
                }
            }
        }

        //if unsure which currency symbol to use, get from static data.
        if (!currencySymbolFound) {
            // Reached for codes the locale scan missed and for KYD, whose branch leaves the flag
            // false, so its placeholder is replaced by the table entry '$'. The first matching row
            // wins.
            for (int i = 0; i < CURRENCY_CODE_SYMBOLS.length; i++) {
                // Null and empty codes match no row and leave the symbol null.
                if (currencyCode != null) {
                    if (!"".equalsIgnoreCase(currencyCode)) {
                        if (currencyCode.equals(CURRENCY_CODE_SYMBOLS[i][0])) {
                            currencySymbolFound = true;
                            currencySymbol = CURRENCY_CODE_SYMBOLS[i][1];
                        }
                    }
                }
                if (currencySymbolFound) {
                    break;
                }
            }
        }

        // A null symbol, or one containing '?', becomes an empty string, so callers never receive
        // null.
        return currencySymbol != null && !currencySymbol.contains("?") ? currencySymbol : "";
    }

    public static String upsellFormattedFare(String fare) {
        // Uses the default locale's separators; where these are ',' and '.', '1234.5' becomes
        // '1,234.50' and '0' becomes '0.00'.
        DecimalFormat df = new DecimalFormat("#,###,##0.00");
        // parseDouble throws NullPointerException for null and NumberFormatException for
        // non-numeric text, and neither is caught here.
        double amount = Double.parseDouble(fare);
        return df.format(amount);
    }

    public static String upsellFormattedFare(String fare, String currencySymbol, String currencyCode) {
        // E.g. '$', '1234.5' and 'USD' give '$1,234.50 USD'.
        return currencySymbol + upsellFormattedFare(fare) + " " + currencyCode;
    }
}
