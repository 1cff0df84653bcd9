package app.service

import app.state.BaseViewModel
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * A view model property whose every assignment is told to the view under the property's name,
 * even when the value does not change.
 */
fun <T> BaseViewModel.bindable(initial: T): ReadWriteProperty<Any?, T> =
    Delegates.observable(initial) { property, _, _ -> notifyPropertyChanged(property.name) }
