package app.analytics;

import java.util.Map;

/**
 * Utility class for plugging in the currency parameters to omniture params
 */
public class CurrencyParams {
    /**
     * Puts currency param into omniture params only if currency is not null
     */
    public static void putCurrency(String currency, Map<String, String> params){
        // A null currency is skipped. An empty string is still put, and an existing "&&currency"
        // value is overwritten.
        if(currency != null){
            params.put("&&currency", currency);
        }
    }
}
