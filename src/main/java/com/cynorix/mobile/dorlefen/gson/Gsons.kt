package com.cynorix.mobile.dorlefen.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The DorleFen Gson (Expose-annotated fields only, LinkList through its deserializer). */
val gson: Gson get() = GsonFactory.createGson()

fun create(): Gson = GsonFactory.createGson()

fun createGson(): Gson = GsonFactory.createGson()

/** A builder already set up as the DorleFen Gson is, for callers that add to it. */
val gsonBuilder: GsonBuilder get() = GsonFactory.createBuilder()

/** The DorleFen Gson under the name some callers use. */
object GsonProvider {
    fun gson(): Gson = GsonFactory.createGson()

    fun getGson(): Gson = GsonFactory.createGson()
}
