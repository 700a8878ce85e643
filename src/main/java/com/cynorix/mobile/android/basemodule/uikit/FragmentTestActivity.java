/*
 * Shows the layout resource whose id the launching intent passes under the layoutId extra, falling
 * back to the default fragment test layout.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.os.Bundle;

import resources.CommonLayoutIds;

public class FragmentTestActivity extends BaseInjectableActivity {

    public static String LAYOUT_ID = "layoutId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra(LAYOUT_ID, CommonLayoutIds.default_fragment_test_layout));
    }
}
