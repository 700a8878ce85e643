/*
 * Declares the injection entry point through which BaseInjectableActivity.inject() hands a
 * FragmentTestActivity to the component.
 */
package com.cynorix.mobile.android.basemodule.uikit;

public interface ActivityInjector {

    void injectFragmentTestActivity(FragmentTestActivity testActivity);

}
