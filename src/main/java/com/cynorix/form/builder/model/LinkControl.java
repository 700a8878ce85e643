/*
 * Renders a control that shows a link and opens its URL in an embedded web screen when tapped; it
 * submits no data and reports an empty value. getViewModel creates the view model that getView
 * binds into the inflated layout, so it must run first or the binding receives null. A tap starts
 * the embedded web activity with the URL built from url.
 */
package com.cynorix.form.builder.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.LinkControlViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.IdResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.google.gson.annotations.Expose;

import app.databinding.ViewLinkControlBinding;

import formcache.FormCacheData;

import java.util.List;
import java.util.Map;

public class LinkControl extends FormControl {

    @Expose
    private Url url;
    /**
     * This field is separate from FormControl's view; getView sets both.
     */
    private View view;
    private LinkControlViewModel viewModel;

    @Override
    public Map<String, String> getControlDataForSubmission() {
        return CollectionUtils2.toMap();
    }

    @Override
    public Map<String, String> getValue() {
        return CollectionUtils2.toMap();
    }

    @Override
    public View getView(Context context, FormControlMetaData formData,
                        FormCacheData dynamicData, List<FormControl> modelFormControls) {
        // Inflated with no parent and not attached; the caller adds the returned root.
        ViewLinkControlBinding linkControlBinding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds2.view_link_control, null, false);
        linkControlBinding.setViewModel(viewModel);
        view = linkControlBinding.getRoot();
        setupLinkSelectListener(context);
        setViewAndControls(view, modelFormControls);
        return view;
    }

    @Override
    public BaseViewModel getViewModel(Context activityContext) {
        viewModel = new LinkControlViewModel(this);
        return viewModel;
    }

    @Override
    public void resetError () {

    }

    /**
     * The listener captures the context so that a tap can start the activity.
     */
    private void setupLinkSelectListener(Context context) {
        com.cynorix.mobile.android.view.LinkControl linkControl = view.findViewById(IdResources.linkControl);
        linkControl.setOnLinkControlSelectListener(() -> openEmbeddedWeb(context));
    }

    private void openEmbeddedWeb(Context context) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        // Passes a fixed URL-type code along with the full URL taken from the url field.
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url.getFullUrl());
        context.startActivity(intent);
    }
}
