/*
 * SSRActivityHiltBase casts its generated component to this to inject an SSRActivity.
 */
package com.cynorix.mobile.android.ssrs;

public interface SSRActivityInjector {

    void inject(SSRActivity activity);

}
