package com.cynorix.mobile.android;

public final class DrawableIds {

  public static int iconPrimary = 2130837507;

  public static int iconSecondary = 2130837508;

}
