/*
 * Gathers factories for shared commons dependencies: it binds BiometricImpl as Biometric and
 * builds BiometricManager, SharedPreferenceStore, CountryData and an Executor from a Context.
 */
package com.cynorix.mobile.android.core.commons.injection

import android.content.Context

import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat

import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.biometric.impl.BiometricImpl
import com.cynorix.mobile.android.core.commons.util.CountryData

import java.util.concurrent.Executor

import preferences.SharedPreferenceStore

abstract class CommonsModule {
    /**
     * Abstract binding that exposes BiometricImpl wherever Biometric is requested.
     */
    internal abstract fun bindBiometric(biometricImpl: BiometricImpl): Biometric

    companion object{
        fun provideBiometricManager(context: Context): BiometricManager =
            BiometricManager.from(context)

        fun provideSharedPreferences(context: Context): SharedPreferenceStore =
            SharedPreferenceStore.getInstance(context)

        /**
         * Builds a new CountryData on every call.
         */
        fun getCountryData(context: Context): CountryData = CountryData(context)

        /**
         * Tasks given to this Executor run on the app's main thread.
         */
        fun provideExecutor(context: Context): Executor =
            ContextCompat.getMainExecutor(context)
    }
}
