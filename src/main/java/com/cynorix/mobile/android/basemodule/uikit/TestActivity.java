/*
 * Sets as its content the layout whose id the launching intent passes under the layoutId extra,
 * falling back to the default test layout.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.app.Activity;
import android.os.Bundle;

import resources.CommonLayoutIds;

public class TestActivity extends Activity {

    public static final String LAYOUT_ID = "layoutId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra(LAYOUT_ID, CommonLayoutIds.default_test_layout));
    }
}
