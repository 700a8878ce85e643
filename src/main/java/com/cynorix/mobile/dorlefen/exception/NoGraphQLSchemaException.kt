package com.cynorix.mobile.dorlefen.exception

/** A GraphQL request whose schema is blank. */
class NoGraphQLSchemaException : Exception("GraphQL request has no schema")
