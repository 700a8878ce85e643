package com.cynorix.mobile.android.basemodule.uikit.offline;

import androidx.fragment.app.Fragment;

/** The page a screen shows in place of its content while offline. */
public abstract class OfflineModeFragment extends Fragment {
}
