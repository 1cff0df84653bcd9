package filter

import types.BaseType
import types.ResolvedType

import declarations.ClassifierDeclaration
import declarations.ParameterDeclaration

internal object ValueParameterFilter : (Any?) -> Boolean {
    // True when the type is declared by a parameter whose container is a classifier
    override fun invoke(value: Any?): Boolean {
        // Throws ClassCastException for anything but a ResolvedType; a null declaration yields
        // false rather than an error.
        val item: BaseType = value as ResolvedType
        return item.typeConstructor().declaration().let { value_ ->
            value_ != null && value_ is ParameterDeclaration && value_.container() is ClassifierDeclaration
        }
    }

}
