package com.cynorix.form.builder.network;

import io.reactivex.p_2;

import mr.k_2;
import mr.o_2;

import okhttp3.ResponseBody;

/**
 * Instances come from ApiClientFactory.create in FormWizardService.create.
 */
public interface FormWizardApi {

    @k_2({"X-Adapter: mobile",
            "X-APP-ROUTE: SL-RSB",
            "appId: mobile",
            "channelId: mobile",
            "isMobile: true"})
    @o_2("wizard")
    p_2<ResponseBody> submitWizard(@mr.a_2 FormWizardRequest wizardRequest);
}
