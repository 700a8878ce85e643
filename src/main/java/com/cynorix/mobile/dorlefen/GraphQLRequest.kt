package com.cynorix.mobile.dorlefen

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class GraphQLRequest(
    @Expose val query: String,
): AirlineRequest
