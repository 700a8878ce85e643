package com.cynorix.mobile.android;

import generated.GeneratedComponentMarker;
import hiltscopes.RetainedScopeComponent;

/**
 * This class is abstract, so it is never instantiated directly. A subclass supplies any methods
 * the interfaces require.
 */
public abstract class DeltaHiltManagerComponent implements RetainedScopeComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d,
        GeneratedComponentMarker { }
