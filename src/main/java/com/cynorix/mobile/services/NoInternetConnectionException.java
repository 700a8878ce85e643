package com.cynorix.mobile.services;

import java.io.IOException;

/**
 * Exception is thrown when there is no internet connection available.
 */
public class NoInternetConnectionException extends IOException {

}
