/*
 * Holds a layout and its content, but equality, hash and toString use only content, so instances
 * with different layouts and equal content compare equal.
 */
package com.urbanairship.iam.content

import Wd.J_2
import Xe.f_2
import Xe.h_2

public class AirshipLayout(
        val layout: J_2,
        val content: h_2
) : f_2 {

    override fun B(): h_2 = content

    override fun equals(other: Any?): Boolean = this === other || other?.javaClass == AirshipLayout::class.java && content == (other as AirshipLayout).content

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = content.y(false)
}
