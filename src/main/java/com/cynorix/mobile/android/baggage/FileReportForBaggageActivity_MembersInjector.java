package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

/**
 * Writes the activity's session manager; the application component calls it when it injects the
 * activity.
 */
public final class FileReportForBaggageActivity_MembersInjector implements MembersInjector<FileReportForBaggageActivity> {

  public static void injectSessionManager(FileReportForBaggageActivity instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
