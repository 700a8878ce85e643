package com.cynorix.mobile.android.basemodule.uikit.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The fragment that the app's fragments build on; their dependencies come through Hilt. It holds
 * the fragment's component (built under its host activity's), which the fragments' Hilt_ bases
 * cast this fragment to GeneratedComponentManager to reach.
 */
public class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Injected view models (by viewModels()) are built by the fragment component's Hilt factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (!(getHost() instanceof GeneratedComponentManager)) {
            return super.getDefaultViewModelProviderFactory();
        }
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
