/*
 * Runs BaseActivity's setup, then sets as its content the layout from the intent's layoutId extra,
 * falling back to the default test layout.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.os.Bundle;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import resources.CommonLayoutIds;

public class TestBaseActivity extends BaseActivity {

    public static String LAYOUT_ID = "layoutId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra(LAYOUT_ID, CommonLayoutIds.default_test_layout));
    }
}
