/*
 * Base activity that wires Hilt injection into its subclasses by hand. Each constructor registers
 * a context-available listener whose inject() call asks the lazily built ActivityComponentManager
 * for the component and passes it this activity. onCreate then takes the SavedStateHandleHolder
 * from the same manager, and onDestroy clears it. The default ViewModel factory is wrapped so Hilt
 * can supply view models.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseInjectableActivity extends AppCompatActivity implements
    GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked lock in componentManager() publishes a fully built
     * manager to threads that skip the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guards inject() so the component injects this activity at most once, even if inject() is
     * called more than once.
     */
    private boolean injected = false;


    // Constructor for use in subclasses
    BaseInjectableActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Both constructors install this listener, and injection happens when the activity's
        // context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Constructor for @ContentView support
    BaseInjectableActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
        // inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Returns the generated component, only used internally.
     */
    @Override
    public final Object generatedComponent() {
         return  componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory handles the view models it knows and falls back to the
        // superclass factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        // This runs only when the Application hosts a generated component. Otherwise the holder
        // stays null, which is why onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras.
            if(savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected void inject() {
        // The generated component must implement ActivityInjector, and this activity must be a
        // FragmentTestActivity, or the casts below throw ClassCastException.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent())
                .injectFragmentTestActivity((FragmentTestActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
