/*
 * Application-wide Hilt component that injects the DeltaApplication instance through
 * DeltaHiltApplicationInjector and exposes singleton-scoped entry points for network, commons,
 * domain, feedback, widget, deep-link and push dependencies. It also carries the builder entry
 * points for activity-retained and service components, so those child scopes are created from this
 * root.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.core.commons.injection.CommonsEntryPoints;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.homewidget.MiriVikWidgetInjector;
import com.cynorix.mobile.services.fcm.PushHandlerProvider;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.components.SingletonComponent;
import app.di.AppDependencies;
import app.di.DeepLinkDependencies;
import app.feedback.FeedbackManager;
import dagger.hilt.internal.GeneratedComponent;
import app.mirivik.di.MiriVikProvider;

/**
 * Abstract with an empty body: the concrete subclass supplies every injection and entry-point
 * method that these interfaces declare.
 */
public abstract class DeltaAppEntryComponent implements DeltaHiltApplicationInjector,
        NetworkEntryPoint,
        CommonsEntryPoints,
        DomainEntryPoints,
        FeedbackManager,
        MiriVikWidgetInjector,
        AppDependencies,
        DeepLinkDependencies,
        MiriVikProvider,
        PushHandlerProvider,
        SingletonComponent,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent { }
