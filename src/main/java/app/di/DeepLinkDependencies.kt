package app.di

import com.cynorix.mobile.android.deeplink.handlers.WrappedDeepLinkHandler

/**
 * Interface defining the dependencies required for handling deep links in the app.
 * It provides a method for accessing the WrappedDeepLinkHandler.
 */
interface DeepLinkDependencies {
    // Method to provide the WrappedDeepLinkHandler for handling deep links.
    fun provideDeepLinkHandler(): WrappedDeepLinkHandler
}
