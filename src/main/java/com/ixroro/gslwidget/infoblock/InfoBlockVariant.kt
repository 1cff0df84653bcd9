/*
 * Each index equals its constant's ordinal, from 0 to 2.
 */
package com.ixroro.gslwidget.infoblock

/**
 * The look of an InfoBlockView; [index] is the value of its `variant` attribute.
 */
enum class InfoBlockVariant(val index: Int) {
    Primary(0),
    Warning(1),
    Success(2)
}
