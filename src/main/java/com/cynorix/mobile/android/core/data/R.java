package com.cynorix.mobile.android.core.data;

public final class R {
  private R() {
  }
}
