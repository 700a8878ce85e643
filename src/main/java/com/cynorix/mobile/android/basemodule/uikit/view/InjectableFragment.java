package com.cynorix.mobile.android.basemodule.uikit.view;

import androidx.fragment.app.Fragment;

/** The fragment that the app's fragments build on; their dependencies come through Hilt. */
public class InjectableFragment extends Fragment {
}
