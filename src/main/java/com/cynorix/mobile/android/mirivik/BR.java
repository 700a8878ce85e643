package com.cynorix.mobile.android.mirivik;

/**
 * Ids of the bindable properties that the Today (mirivik) binding classes and view models use,
 * numbered in name order as the data-binding compiler does.
 */
public class BR {
  public static final int _all = 0;

  public static final int aboveAztecDrawableBannerVisibility = 1;

  public static final int aboveAztecDrawableTSABannerDrawable = 2;

  public static final int arrivalInfoItem = 3;

  public static final int arrivalPresenter = 4;

  public static final int boardingPassAreaVisibility = 5;

  public static final int boardingPassBannerDrawable = 6;

  public static final int boardingPassBannerVisibility = 7;

  public static final int boardingStatusModel = 8;

  public static final int boardingTime = 9;

  public static final int carouselItem = 10;

  public static final int checkinButtonVisibility = 11;

  public static final int count = 12;

  public static final int countVisibility = 13;

  public static final int errorMessage = 14;

  public static final int errorTextVisibility = 15;

  public static final int gate = 16;

  public static final int handler = 17;

  public static final int icon = 18;

  public static final int intlRemark = 19;

  public static final int intlRemarkVisibility = 20;

  public static final int name = 21;

  public static final int passengerPresenter = 22;

  public static final int passengerViewModel = 23;

  public static final int presenter = 24;

  public static final int seatNumber = 25;

  public static final int timeEstimate = 26;

  public static final int todayTripViewModel = 27;

  public static final int tsaBiometricBadgeVisibility = 28;

  public static final int viewModel = 29;

  public static final int zone = 30;

  public static final int zoneVisibility = 31;
}
