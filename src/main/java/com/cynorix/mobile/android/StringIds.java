package com.cynorix.mobile.android;

public final class StringIds {

  public static int stringOne = 2131099922;

  public static int stringTwo = 2131099923;

  public static int stringThree = 2131099975;

  public static int stringFour = 2131100010;

  public static int stringFive = 2131100011;

  public static int stringSix = 2131100019;

  public static int stringSeven = 2131100020;

  public static int stringEight = 2131100057;

  public static int stringNine = 2131100744;

  public static int stringTen = 2131100745;

  public static int stringEleven = 2131100746;

  public static int stringTwelve = 2131100747;

  public static int stringThirteen = 2131100748;

  public static int stringFourteen = 2131100749;

  public static int stringFifteen = 2131100750;

  public static int stringSixteen = 2131100751;

  public static int stringSeventeen = 2131100752;

  public static int stringEighteen = 2131100753;

  public static int stringNineteen = 2131100754;

  public static int stringTwenty = 2131100755;

  public static int stringTwentyOne = 2131100779;

  public static int stringTwentyTwo = 2131100780;

  public static int stringTwentyThree = 2131100999;

  public static int stringTwentyFour = 2131101000;

}
