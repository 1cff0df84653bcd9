/*
 * Backs view model properties with a delegate that stores the value and, when a write changes it,
 * calls notifyPropertyChanged on the owning view model with the property's name. createState
 * builds the delegate.
 */
package app.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A view model property that announces each change under its own name, so bound views redraw.
 */
class NotifyingState<T>(private var value: T) : ReadWriteProperty<BaseViewModel, T> {

    override fun getValue(thisRef: BaseViewModel, property: KProperty<*>): T = value

    override fun setValue(thisRef: BaseViewModel, property: KProperty<*>, value: T) {
        // Equality is checked with equals, so writing an equal value sends no notification and
        // causes no redraw.
        if (this.value == value) return
        this.value = value
        thisRef.notifyPropertyChanged(property.name)
    }
}

/**
 * A property of this view model that starts at initialValue and notifies its name on change.
 */
fun <T> BaseViewModel.createState(initialValue: T): ReadWriteProperty<BaseViewModel, T> = NotifyingState(initialValue)
