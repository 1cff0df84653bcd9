package filter

import types.BaseType
import types.ResolvedType

import declarations.ClassifierDeclaration
import declarations.ParameterDeclaration

internal object ClassifierOrValueFilter : (Any?) -> Boolean {
    // True when the type is declared by a classifier or by a parameter
    override fun invoke(value: Any?): Boolean {
        // The cast throws for any non-ResolvedType value, and a missing declaration makes the
        // check return false.
        val item: BaseType = value as ResolvedType
        return item.typeConstructor().declaration().let { value_ ->
            value_ != null && (value_ is ClassifierDeclaration || value_ is ParameterDeclaration)
        }
    }
}
