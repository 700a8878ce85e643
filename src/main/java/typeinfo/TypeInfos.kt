/*
 * Provides an instance check plus several entry points that all build Ktor's TypeInfo through
 * create, which calls Ktor's typeInfoImpl.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Java's isInstance is used, so instances of subclasses and implementers also match.
 */
public fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

/**
 * Unlike the object's functions, this one requires a non-null kType.
 */
public fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType): io.ktor.util.reflect.TypeInfo =
    TypeInfos.create(reifiedType, kClass, kType)

/**
 * Builds Ktor's TypeInfo (what HttpClientCall.body/bodyNullable take) from a Java type, its class
 * and its Kotlin type.
 */
object TypeInfos {
    fun create(reifiedType: Type, kClass: KClass<*>, kType: KType?): io.ktor.util.reflect.TypeInfo =
        io.ktor.util.reflect.typeInfoImpl(reifiedType, kClass, kType)

    fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType?): io.ktor.util.reflect.TypeInfo =
        create(reifiedType, kClass, kType)

    fun typeInfoImpl(reifiedType: Type, kClass: KClass<*>, kType: KType?): io.ktor.util.reflect.TypeInfo =
        create(reifiedType, kClass, kType)
}
