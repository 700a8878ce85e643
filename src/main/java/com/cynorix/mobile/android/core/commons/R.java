package com.cynorix.mobile.android.core.commons;

public final class R {
  private R() {}

  public static final class raw {
    public static int airport_maps=com.cynorix.mobile.android.R.raw.airport_maps;

    public static int countries=com.cynorix.mobile.android.R.raw.countries;

    private raw() {}
  }

  public static final class string {
    public static int footer_text=com.cynorix.mobile.android.R.string.footer_text;

    private string() {}
  }
}
