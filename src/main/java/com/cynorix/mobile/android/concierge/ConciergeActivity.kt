/*
 * Declares an activity with no members of its own; everything it does comes from
 * BaseComposeActivity.
 */
package com.cynorix.mobile.android.concierge

import com.cynorix.mobile.android.basemodule.uikit.view.BaseComposeActivity

public class ConciergeActivity : BaseComposeActivity()
