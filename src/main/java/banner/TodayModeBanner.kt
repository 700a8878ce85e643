package banner

/**
 * The legal links of the today screen's in-flight Wi-Fi card; MiriVikNavigator.openBanner opens
 * the matching PDF. The card shows the terms and conditions first and the privacy policy second.
 */
sealed class TodayModeBanner {
    /** The Wi-Fi terms and conditions. */
    object FirstLink : TodayModeBanner()

    /** The Wi-Fi privacy policy. */
    object WifiPrivacyPolicy : TodayModeBanner()

    companion object {
        /** The card's second link, the privacy policy. */
        val SecondLink: TodayModeBanner get() = WifiPrivacyPolicy
    }
}
