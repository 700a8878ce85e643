/*
 * Records a like or dislike by writing it into the shared snapshot list at the captured response
 * position. Compose readers of that slot then recompose. An index outside the list throws.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SpeakAreaSuccessLikeCallback(
    private val likeMessageList: SnapshotStateList<Boolean>,
    private val chatResponseIndex: Int
) : (Boolean) -> Unit {
    override fun invoke(like: Boolean) {
        likeMessageList[chatResponseIndex] = like
    }
}
