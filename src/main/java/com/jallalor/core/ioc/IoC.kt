package com.jallalor.core.ioc

import kotlin.reflect.KClass

class IoC {

    class BindingRegistry {
        /**
         * Assigned once when the shared registry below is created; reading it before that would
         * throw.
         */
        lateinit var bindings: HashMap<String, Binding>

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
    class FactoryBinding<F> internal constructor (private val factory: () -> F, private val singleton: Boolean) : Binding {
        private var instance: Any? = null

        override fun create(): Any? = factory()

        override fun getInstance(): Any? = instance

        override fun setInstance(instance: Any?) {
            this.instance = instance
        }

        override fun isSingleton() = singleton
    }

    companion object {
        /**
         * One registry shared by the whole process, keyed by string.
         */
        val registry = BindingRegistry().apply {
            bindings = HashMap()
        }
    }
}
