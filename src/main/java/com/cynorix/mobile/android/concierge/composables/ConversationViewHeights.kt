package com.cynorix.mobile.android.concierge.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Class used to store heights for items used in dynamic height determination for our
 * Conversations view Page.
 *
 * @property pageViewFooterHeight a mutable state of Dp objects for storing
 * the report height to be used during the conversations
 * @property userMessageHeight a mutable state of Dp objects for storing
 * the report height to be used during the conversations
 * @property itemHeight a mutable state of Dp objects for storing
 * the report height to be used during the conversations
 */
internal data class ConversationViewHeights(val pageViewFooterHeight: MutableState<Dp>,
                                            val userMessageHeight: MutableState<Dp>,
                                            val itemHeight : MutableState<Dp>)
