package com.cynorix.mobile.android.core.commons.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.banners.ConnectivityUtils
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment

abstract class BaseComposeFragment : BaseFragment() {

    @Composable
    protected abstract fun RootViewComposable()

    // Hook for view model creation; does nothing by default.
    @Composable
    protected open fun CreateHiltViewModel() {
    }

    protected open fun onHiltViewModelCreated() {}

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // When setting the ComposeView, pass in the content to be displayed in your Composable
        return ComposeView(requireContext()).apply {
            // ComposeView creates its own composition context so in general the user must follow
            // the same rules as if they were using ViewGroup.setContent in an Activity.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // CreateHiltViewModel composes first, so anything it sets up is in place before
                // the root content composes.
                CreateHiltViewModel()
                RootViewComposable()
                // This is a plain call inside the composable lambda, so it may run again whenever
                // this content recomposes.
                onHiltViewModelCreated()
            }
        }
    }

    protected open fun isConnectedToInternet(): Boolean {
        // context is null once the fragment is detached, and the cast to a non-null
        // ConnectivityManager then throws. Call this only while the fragment is attached.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return ConnectivityUtils.isConnected(connectivityManager)
    }
}
