/*
 * Builds and memoizes, per class, its primary constructor, a name-keyed map of all member
 * properties and a second map of only the mutable ones. Reflective reads and writes by name then
 * skip repeated lookups. getReflectionCache is the entry point: the first call for a class fills
 * the file-level map, and later calls return the stored entry. Every member property is made
 * accessible first, so private ones can be read and set too.
 */
package ir.tordarex.tsp.utils.forminator

import kotlin.collections.Map.Entry
import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

/**
 * Values use a star projection; getReflectionCache casts them back to the caller's T.
 */
private val reflectionCache = mutableMapOf<KClass<*>, ForminatorClassReflectionCache<*>>()

public data class ForminatorClassReflectionCache<T : Any>(
    val constructor: KFunction<T>,
    private val memberProperties: Map<String, KProperty1<T, Any?>>,
    private val mutableProperties: Map<String, KMutableProperty1<T, Any?>>,
) {

    public companion object {
        @Suppress("UNCHECKED_CAST")
        public fun <T : Any> getReflectionCache(clazz: KClass<T>): ForminatorClassReflectionCache<T> {
            // A miss gives null from the safe cast, so run builds and stores a new entry.
            return reflectionCache[clazz] as? ForminatorClassReflectionCache<T> ?: run {
                val constructor =
                    clazz.primaryConstructor
                        ?: throw IllegalArgumentException("Class ${clazz.simpleName} must have a primary constructor.")

                // apply returns the same collection, so both maps below see the accessible
                // properties.
                val memberProperties = clazz.memberProperties.apply {
                    forEach {
                        it.isAccessible = true
                    }
                }

                val properties = memberProperties.associateBy(
                    keySelector = KCallable<*>::name,
                    valueTransform = { it as KProperty1<T, Any?> }
                )

                // Only var properties match, so read-only names are absent here.
                val mutableProperties =
                    memberProperties.filterIsInstance<KMutableProperty1<T, Any?>>()
                        .associateBy(KMutableProperty1<T, Any?>::name)

                ForminatorClassReflectionCache(
                    constructor, properties, mutableProperties
                ).also {
                    reflectionCache[clazz] = it
                }
            }
        }
    }

    public fun getProperty(name: String): KProperty1<T, Any?>? {
        return this.memberProperties[name]
    }

    public fun getMutableProperty(name: String): KMutableProperty1<T, Any?>? {
        return this.mutableProperties[name]
    }

    // As an operator, this lets callers write for ((name, property) in cache).
    public operator fun iterator(): Iterator<Entry<String, KProperty1<T, Any?>>> {
        return this.memberProperties.iterator()
    }

    public fun setProperty(instance: T, propertyName: String, newValue: Any?) {
        // An unknown or read-only name is silently ignored.
        getMutableProperty(propertyName)?.setter?.call(instance, newValue)
    }
}
