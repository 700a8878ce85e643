package com.cynorix.mobile.android.basemodule.uikit;

public interface ActivityInjector {

    void injectActivity(FragmentTestActivity testActivity);

}
