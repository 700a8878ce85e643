package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Describes one type three ways: its KClass, its Java reflection Type, and optionally its KType.
 */
public interface TypeInfo {
    /**
     * The [KClass] of the described type.
     */
    public val type: KClass<*>

    /**
     * The Java reflection [Type] of the described type.
     */
    public val reifiedType: Type

    /**
     * The Kotlin [KType] of the described type, or null when it is not known.
     */
    public val kotlinType: KType?
}
