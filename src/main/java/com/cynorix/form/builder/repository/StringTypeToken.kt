/*
 * Captures String as a generic type argument for reflective type lookup.
 */
package com.cynorix.form.builder.repository

import typeinfo.TypeReference

class StringTypeToken : TypeReference<String>()
