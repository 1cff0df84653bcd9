package com.jallalor.core.ioc

import kotlin.reflect.KClass

class IoC {

    class BindingRegistry {
        /**
         * Assigned once when the shared registry below is created; reading it before that would
         * throw.
         */
        lateinit var bindings: HashMap<String, FactoryBinding<*>>
        val registrations get() = bindings

        operator fun set(key: String, binding: FactoryBinding<*>) = bindings.set(key, binding)

        companion object {
            fun describe(factoryType: KClass<*>) = " *** $factoryType"
        }
    }

    class ResolveException(override val message: String) : Exception()

    interface Binding {
        fun create(): Any?
        fun getInstance(): Any?
        fun setInstance(instance: Any?)
        fun isSingleton(): Boolean
    }

    /**
     * A singleton binding keeps the instance stored through setInstance; create always calls the
     * factory again.
     */
    class FactoryBinding<F> internal constructor (private val factory: () -> F, @JvmField val isSingleton: Boolean) : Binding {
        @JvmField var instance: Any? = null

        override fun create(): Any? = factory()

        override fun getInstance(): Any? = instance

        override fun setInstance(instance: Any?) {
            this.instance = instance
        }

        override fun isSingleton() = isSingleton

        // instance() and the short names older callers use: a creates, b and c read and store, d is
        // the flag.
        fun instance() = instance
        fun a() = create()
        fun b() = instance
        fun c(instance: Any?) = setInstance(instance)
        fun d() = isSingleton
    }

    /**
     * The shared registry under its short names: a is its map, a(type) the key of a type.
     */
    object a_2 {
        val a get() = registry.bindings
        fun a(type: KClass<*>) = key(type)
    }

    companion object {
        /**
         * One registry shared by the whole process, keyed by string.
         */
        val registry = BindingRegistry().apply {
            bindings = HashMap()
        }
        val container get() = registry
        val registrations get() = registry.bindings
        val a get() = a_2

        fun key(type: KClass<*>) = type.qualifiedName.toString()
        fun keyOf(type: KClass<*>) = key(type)
        fun <F> Registration(factory: () -> F, singleton: Boolean) = FactoryBinding(factory, singleton)

        /**
         * A singleton reuses its stored instance; otherwise the factory runs, and a singleton keeps
         * the result. Nothing registered, or a result of another type, throws ResolveException.
         */
        fun <T : Any> resolve(type: KClass<T>): T {
            val binding = registry.bindings[key(type)]
            val instance = if (binding == null) null else if (binding.isSingleton && binding.instance != null) binding.instance
                else binding.create().also { if (binding.isSingleton) binding.instance = it }
            return type.javaObjectType.takeIf { it.isInstance(instance) }?.cast(instance)
                ?: throw ResolveException("Cannot resolve " + type.java.name)
        }
        fun <T : Any> resolve(type: Class<T>): T = resolve(type.kotlin)
        inline fun <reified T : Any> resolve(): T = resolve(T::class)
        inline fun <reified T : Any> get(): T = resolve(T::class)
    }
}

fun <T : Any> KClass<IoC>.resolve(type: KClass<T>): T = IoC.resolve(type)
