package app.service

import app.state.BaseViewModel
import app.state.createState
import kotlin.properties.ReadWriteProperty

/**
 * A bindable property of this view model: it starts at initialValue and notifies its name on
 * change.
 */
fun <T> BaseViewModel.bindable(initialValue: T): ReadWriteProperty<BaseViewModel, T> = createState(initialValue)
