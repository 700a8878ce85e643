package com.cynorix.mobile.android.receipts.views;

/**
 * Member-injection entry point for ReceiptsListFragment, called through the generated component.
 */
public interface ReceiptsListFragmentInjector {
  void injectReceiptsListFragmentMembers(ReceiptsListFragment fragment);
}
