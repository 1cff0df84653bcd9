/*
 * Action carrying an IntArray of property type ids, possibly empty.
 */
package app.actions

import state.Action

class PropertyTypesChanged(val propertyTypeIds: IntArray) : Action()
