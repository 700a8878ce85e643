package com.cynorix.mobile.dorlefen.gson

import com.google.gson.Gson

/** The DorleFen Gson (Expose-annotated fields only, LinkList through its deserializer). */
val gson: Gson get() = GsonFactory.createGson()

fun create(): Gson = GsonFactory.createGson()

fun createGson(): Gson = GsonFactory.createGson()
