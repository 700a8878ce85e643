/*
 * Checked exception with constructors taking nothing, a message, a cause, or both.
 */
package com.cynorix.mobile.android.basemodule.commons.encryption;

public class CryptoException extends Exception {
	
	public CryptoException(){}
	
	public CryptoException(String message){
		super(message);
	}

	public CryptoException(String message, Throwable e) {
		super(message, e);
	}
	
	public CryptoException(Throwable e) {
		super(e);
	}
}
