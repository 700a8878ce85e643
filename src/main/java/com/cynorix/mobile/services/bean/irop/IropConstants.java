/*
 * Three distinct int constants whose names tie them to dialogs.
 */
package com.cynorix.mobile.services.bean.irop;

public class IropConstants {

	public static final int DIALOG_IROP_SEARCH_DONE = 111;
	public static final int DIALOG_IO_EXCEPTION = 112;
	public static final int DIALOG_TECHNICAL_DIFFICULTIES = 113;
}
