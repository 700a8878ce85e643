package com.cynorix.mobile.android.core.commons;

public final class R {
  private R() {}

  public static final class raw {
    public static int airport_maps=0x7f110003;

    public static int countries=0x7f110005;

    private raw() {}
  }

  public static final class string {
    public static int footer_text=0x7f1208bd;

    private string() {}
  }
}
