/*
 * Builds an error response whose message is the localized generic-error string.
 */
package com.cynorix.mobile.services.bean;

import com.cynorix.mobile.android.util.ResourceHelper;

import resources.StringIds;

public class GenericErrorResponse extends ErrorResponse
{
    public GenericErrorResponse(ResourceHelper resourceHelper)
    {
        super(resourceHelper.getString(StringIds.GENERIC_ERROR));
    }
}
