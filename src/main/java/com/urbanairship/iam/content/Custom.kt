/*
 * Wraps a content value and returns it from B(); equality, hash and toString all come from content
 * alone.
 */
package com.urbanairship.iam.content

import Xe.f_2
import Xe.h_2

public class Custom(
        val content: h_2
) : f_2 {

    override fun B(): h_2 = content

    override fun equals(other: Any?): Boolean = this === other || other?.javaClass == Custom::class.java && content == (other as Custom).content

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = content.y(false)
}
