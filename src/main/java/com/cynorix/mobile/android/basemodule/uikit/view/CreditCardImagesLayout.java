/*
 * Shows a row of card images and fades the cards that are not in a separate valid list.
 * setValidCards stores the list to compare against, and setImagesRes inflates one bound child view
 * per card and appends it to this layout. Call setValidCards before setImagesRes, because addImage
 * reads that list. Calling setImagesRes again appends more children without removing the earlier
 * ones.
 */
package com.cynorix.mobile.android.basemodule.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;

import app.databinding.CreditCardImageBinding;
import res.Layouts;

import java.util.List;

public class CreditCardImagesLayout extends LinearLayout {

    private List<CardResource> validCardResourceIds;
    private LayoutInflater layoutInflater;

    public CreditCardImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInflater = LayoutInflater.from(context);
    }

    public  void setValidCards(List<CardResource> validCardResourceIds)
    {
    this.validCardResourceIds = validCardResourceIds;
    }

    public void setImagesRes(final List<CardResource> cardResourceIdList) {
        CollectionUtils2.forEachInList(this::addImage, cardResourceIdList);
    }

    private void addImage(CardResource cardResourceId)
    {
        // Passing true attaches the inflated view to this layout at once, so the order of children
        // follows the order of the list.
        final CreditCardImageBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                Layouts.credit_card_image,
                this,
                true);
        // Cards not in the valid list are shown faded
        if(!CollectionUtils2.findOptional(cardId -> cardResourceId.getResId() == cardId.getResId(), validCardResourceIds).isPresent())
        {
            // An alpha of 0.1f leaves a faded card at ten percent opacity.
            binding.getRoot().setAlpha(0.1f);
            binding.notifyChange();
        }
        binding.setCardResource(cardResourceId);
    }

}
