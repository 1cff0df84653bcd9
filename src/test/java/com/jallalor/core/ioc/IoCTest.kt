/*
 * Checks IoC registrations. The Registration flag decides whether resolve hands back the same
 * instance each time or builds a new one, and resolving a type with no registration throws
 * ResolveException.
 */
package com.jallalor.core.ioc

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class IoCTest {
    class Kept
    class Fresh
    class Unknown

    @Test
    fun singletonsAreKeptOthersAreBuiltAgainAndUnknownTypesFail() {
        IoC.registry[IoC.key(Kept::class)] = IoC.Registration({ Kept() }, true)
        IoC.registry[IoC.key(Fresh::class)] = IoC.Registration({ Fresh() }, false)

        assertSame(IoC.resolve<Kept>(), IoC.resolve<Kept>())
        assertNotSame(IoC.resolve<Fresh>(), IoC.resolve<Fresh>())
        assertThrows(IoC.ResolveException::class.java) { IoC.resolve<Unknown>() }
    }
}
