/*
 * Builds the fixed list of five slide models, each pairing an image resource with a description
 * string resource. The list order is the page order, and the list size is the pager's page count.
 */
package com.cynorix.mobile.android.whatsnew;

import com.cynorix.mobile.android.ImageResourceIds;
import com.cynorix.mobile.android.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewModelSource {

    /**
     * Returns a new mutable list on each call.
     */
    List<WhatsNewModel> createModels() {
        List<WhatsNewModel> model = new ArrayList<>();
        model.add(new WhatsNewModel(ImageResourceIds.whatsNewImage1, StringResourceIds.whatsNewDescription1));
        model.add(new WhatsNewModel(ImageResourceIds.whatsNewImage2, StringResourceIds.whatsNewDescription2));
        model.add(new WhatsNewModel(ImageResourceIds.whatsNewImage3, StringResourceIds.whatsNewDescription3));
        model.add(new WhatsNewModel(ImageResourceIds.whatsNewImage4, StringResourceIds.whatsNewDescription4));
        model.add(new WhatsNewModel(ImageResourceIds.whatsNewImage5, StringResourceIds.whatsNewDescription5));
        return model;
    }
}
