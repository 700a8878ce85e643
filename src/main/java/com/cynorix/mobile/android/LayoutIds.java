package com.cynorix.mobile.android;

public final class LayoutIds {

  public static int layoutOne = 2130903040;

  public static int layoutTwo = 2130903043;

  public static int layoutThree = 2130903044;

  public static int layoutFour = 2130903045;

  public static int layoutFive = 2130903051;

  public static int layoutSix = 2130903053;

  public static int layoutSeven = 2130903057;

  public static int layoutEight = 2130903058;

  public static int layoutNine = 2130903059;

  public static int layoutTen = 2130903061;

  public static int layoutEleven = 2130903062;

  public static int layoutTwelve = 2130903063;

  public static int layoutThirteen = 2130903064;

  public static int layoutFourteen = 2130903065;

  public static int layoutFifteen = 2130903066;

  public static int layoutSixteen = 2130903068;

  public static int layoutSeventeen = 2130903070;

  public static int layoutEighteen = 2130903071;

  public static int layoutNineteen = 2130903072;

  public static int layoutTwenty = 2130903074;

  public static int layoutTwentyOne = 2130903075;

  public static int layoutTwentyTwo = 2130903076;

  public static int layoutTwentyThree = 2130903077;

  public static int layoutTwentyFour = 2130903078;

  public static int layoutTwentyFive = 2130903079;

}
