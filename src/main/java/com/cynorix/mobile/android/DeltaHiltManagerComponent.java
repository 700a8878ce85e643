/*
 * Activity-retained Hilt scope that sits under the application component and exposes the builder
 * from which per-activity components are created.
 */
package com.cynorix.mobile.android;

import dagger.hilt.internal.GeneratedComponent;
import hiltscopes.RetainedScopeComponent;

public abstract class DeltaHiltManagerComponent implements RetainedScopeComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent { }
