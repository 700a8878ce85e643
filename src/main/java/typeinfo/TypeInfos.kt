package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * True for instances of type's Java class or any subclass; uses Java isInstance.
 */
public fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

public fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType): TypeInfo =
    TypeInfoImpl(kClass, reifiedType, kType)
