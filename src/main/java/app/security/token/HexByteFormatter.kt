package app.security.token

// Formats a byte as two lowercase hex digits.
val HEX: (Byte) -> String = { "%02x".format(it) }
