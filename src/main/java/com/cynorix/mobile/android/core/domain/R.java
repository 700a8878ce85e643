package com.cynorix.mobile.android.core.domain;

public final class R {
  private R() {
  }
}
