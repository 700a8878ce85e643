/*
 * Contract for supplying a payment data source, a set of OkHttp interceptors and an app update
 * manager.
 */
package app.di

import com.cynorix.mobile.android.appupdate.AppUpdateManager
import com.cynorix.mobile.android.payment.repository.PaymentDataSource

import okhttp3.Interceptor

interface AppDependencies {
    fun providePaymentDataSource(): PaymentDataSource
    fun provideInterceptors(): Set<Interceptor>
    fun provideAppUpdateManager(): AppUpdateManager
}
