package com.cynorix.mobile.android.core.database;

public final class R {
  private R() {
  }
}
