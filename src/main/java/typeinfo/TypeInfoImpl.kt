/*
 * Holds a class, a Java type and an optional Kotlin type as a value object, with equality, hashing
 * and text built from all three properties.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class TypeInfoImpl(
    override val type: KClass<*>,
    override val reifiedType: Type,
    override val kotlinType: KType?
) : TypeInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfoImpl) return false

        if (type != other.type) return false
        if (reifiedType != other.reifiedType) return false
        if (kotlinType != other.kotlinType) return false

        return true
    }

    /**
     * The hash mixes all three properties with the 31 multiplier, and a null kotlinType adds 0, so
     * objects that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypeInfoImpl(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
    }

}
