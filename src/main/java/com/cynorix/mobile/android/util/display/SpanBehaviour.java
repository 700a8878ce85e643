package com.cynorix.mobile.android.util.display;

import ui.text.LinkClickListener;

/** What a tap on a link of a text does; it gets the link's text. */
@FunctionalInterface
public interface SpanBehaviour extends LinkClickListener {
}
