/*
 * Models an address check as either a ValidAddress holding the address text or the single
 * InvalidAddress object, with value-style equality, hashing and printing, so two ValidAddress
 * instances with the same address are equal.
 */
package app.address

sealed class AddressResult {
    class ValidAddress(val address: String) : AddressResult()

    object InvalidAddress : AddressResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InvalidAddress) return false

            return true
        }

        override fun hashCode(): Int = -1913447489

        override fun toString(): String = "Invalid"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Differing runtime classes stop here, so a ValidAddress never equals InvalidAddress.
        if (javaClass != other?.javaClass) return false

        return when (this) {
            InvalidAddress -> true
            is ValidAddress -> {
                val address = (other as? ValidAddress)?.address
                this.address == address
            }
        }
    }

    override fun hashCode(): Int {
        return when (this) {
            InvalidAddress -> javaClass.hashCode()
            is ValidAddress -> address.hashCode()
        }
    }

    override fun toString(): String {
        // A valid result prints as Result(Valid(address = x)); InvalidAddress uses its own
        // toString instead.
        val state = when (this) {
            InvalidAddress -> "Invalid()"
            is ValidAddress -> "Valid(address = $address)"
        }

        return "Result($state)"
    }
}
