/*
 * Hilt module that builds the domain data sources and the user session manager once per
 * application component. Most providers call a no-argument constructor. Three pull inputs from the
 * graph: a FeatureFlagChecker, an application context, and the database, preference and CDP
 * helpers. Because @Singleton sits on every provider, each consumer of a given type shares one
 * instance. Only the session manager is exposed through an interface type; every other provider's
 * return type is inferred, so callers must inject the concrete class.
 */
package com.cynorix.mobile.android.core.domain.injection

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager
import com.cynorix.mobile.android.core.database.dao.UserDao
import com.cynorix.mobile.android.core.domain.accountactivity.AccountActivityDataSource
import com.cynorix.mobile.android.core.domain.appupdate.datasource.AppUpdateDataSource
import com.cynorix.mobile.android.core.domain.booking.CatalogDataSource
import com.cynorix.mobile.android.core.domain.booking.DefaultAndLookupsDataSource
import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource
import com.cynorix.mobile.android.core.domain.deltasyncexperience.InFlightWifiDataSource
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.googlewallet.GoogleWalletDataSource
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource
import com.cynorix.mobile.android.core.domain.profile.AddEditEmailDataSource
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.core.domain.purchasecalculator.datasource.PurchaseCalculatorDataSource
import com.cynorix.mobile.android.core.domain.weather.WeatherInfoDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import toggles.FeatureFlagChecker

/**
 * An object module lets Dagger call these providers statically without creating a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object DomainModule {

    @Singleton
    @Provides
    fun getGoogleWalletDataSource() = GoogleWalletDataSource()

    @Singleton
    @Provides
    fun getFormWizardDataSource() = FormWizardDataSource()

    @Singleton
    @Provides
    fun getFlightBookingCatalogDataSource() = CatalogDataSource()

    @Singleton
    @Provides
    fun getDefaultAndLookupsDataSource() = DefaultAndLookupsDataSource()

    @Singleton
    @Provides
    fun getUserSessionManagerImpl(
        context: Context,
        userDao: UserDao,
        loginSharedPrefManager: LoginSharedPrefManager,
        cdpManager: CdpManager
    ): UserSessionManager = UserSessionManagerImpl(
        loginSharedPrefManager = loginSharedPrefManager,
        cdpManager = cdpManager,
        userDao = userDao,
        context = context
    )

    @Singleton
    @Provides
    fun getAppUpdateDataSource() = AppUpdateDataSource()

    /**
     * The FeatureFlagChecker comes from elsewhere in the graph and is handed straight to the data
     * source's constructor.
     */
    @Singleton
    @Provides
    fun getLoginDataSource(togglesManager: FeatureFlagChecker) =
        LoginDataSource(togglesManager)

    @Singleton
    @Provides
    fun getPurchaseCalculatorDataSource() = PurchaseCalculatorDataSource()

    @Singleton
    @Provides
    fun getWeatherInfoDataSource() = WeatherInfoDataSource()

    @Singleton
    @Provides
    fun getConciergeDataSource() = ConciergeDataSource()

    /**
     * The qualifier picks the application-wide context, which lives as long as this singleton
     * does.
     */
    @Singleton
    @Provides
    fun getMyProfileDataSource(
        @ApplicationContext
        context: Context
    ) = MyProfileDataSource(context)

    @Singleton
    @Provides
    fun getAddEditEmailDataSource() = AddEditEmailDataSource()

    @Singleton
    @Provides
    fun getAccountActivityDataSource() = AccountActivityDataSource()

    @Singleton
    @Provides
    fun getInFlightWifiDataSource() = InFlightWifiDataSource()
}
