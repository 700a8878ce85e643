package com.cynorix.mobile.android;

import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.core.commons.injection.CommonsEntryPoints;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.homewidget.MiriVikWidgetInjector;
import com.cynorix.mobile.services.fcm.PushHandlerProvider;

import dagger.hilt.android.internal.managers.i_2;

import appentry.ApplicationEntryPoints;
import app.di.AppDependencies;
import app.di.DeepLinkDependencies;
import app.feedback.FeedbackManager;
import generated.GeneratedComponentMarker;
import app.mirivik.di.MiriVikProvider;

/**
 * This class exposes the application injector and the listed entry points from one abstract class.
 * An entry point reaches the application only through this component if it is listed here.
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
        ApplicationEntryPoints.SingletonEntryPoint,
        dagger.hilt.android.internal.managers.b_2.b_3,
        i_2.a_2,
        GeneratedComponentMarker { }
