/*
 * Builds Play in-app review objects from a Context; the prompter gets a new ReviewManager from
 * ReviewManagerFactory, together with the same Context.
 */
package com.cynorix.mobile.android.core.commons.injection

import android.content.Context

import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object CoreModule {

    fun getReviewManager(context: Context): ReviewManager =
        ReviewManagerFactory.create(context)

    fun getInAppReviewPrompter(
        context: Context
    ): InAppReviewPrompter = InAppReviewPrompter(context, getReviewManager(context))

}
