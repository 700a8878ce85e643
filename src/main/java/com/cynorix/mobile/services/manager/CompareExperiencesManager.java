/*
 * Asks for a comparison of experiences for a list of session ids through a V3 client. The ids are
 * first wrapped in a CompareExperience, serialised to a JSON string, and sent inside the request
 * object.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import apiclient.ApiClientFactory;

import app.api.CompareExperiencesApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel;
import com.cynorix.mobile.services.bean.compareexperiences.CompareExperience;
import com.cynorix.mobile.services.bean.compareexperiences.CompareExperienceRequestObject;

import io.reactivex.Observable;

import java.util.List;

import json.GsonProvider;

import entrypoint.EntryPointAccessor;

public class CompareExperiencesManager {

    private CompareExperiencesApi service;

    CompareExperiencesManager(CompareExperiencesApi service) {
        this.service = service;
    }

    public static CompareExperiencesManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        return new CompareExperiencesManager(
                ApiClientFactory.build(context, RequestType.V3, entryPoint.provideInterceptors())
                        .create(CompareExperiencesApi.class)
        );
    }

    public Observable<CompareExperiencesViewModel> compareExperiences(List<String> sessionIdList) {
        CompareExperience compareExperience = new CompareExperience(sessionIdList);
        // Serialised with the shared Gson instance, so the request object carries JSON text rather
        // than a nested object.
        String json = GsonProvider.getGson().toJson(compareExperience);

        // The API returns the view model type directly, so no mapping is done here.
        return service.compareExperiences(new CompareExperienceRequestObject(json));
    }
}
