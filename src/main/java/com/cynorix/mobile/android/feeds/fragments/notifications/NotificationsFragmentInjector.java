/*
 * Injection entry point that supplies the notifications fragment's dependencies.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

public interface NotificationsFragmentInjector {
    void inject(NotificationsFragment notificationsFragment);

}
