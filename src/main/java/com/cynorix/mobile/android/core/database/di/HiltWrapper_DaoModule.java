/*
 * An empty final class with no members, state or behavior.
 */
package com.cynorix.mobile.android.core.database.di;

public final class HiltWrapper_DaoModule {
  
}
