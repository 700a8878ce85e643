package com.cynorix.mobile.android.basemodule.uikit.view;

import androidx.appcompat.app.AppCompatActivity;

/** The AppCompat activity that the app's screens build on; see {@link BaseActivity}. */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
