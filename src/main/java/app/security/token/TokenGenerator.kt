/*
 * Turns a TimeToken and device facts into string claims. The token's three fields are copied as
 * they are. Four device facts are serialized to JSON and encrypted with a key that PBKDF derives
 * from a password in the device state and a new random salt. Salt, IV and ciphertext are then
 * hex-encoded.
 */
package app.security.token

import app.automation.CryptoProvider
import app.automation.Pbkdf2KeyFactory
import app.device.DeviceInfo
import io.jsonwebtoken.JwtBuilder
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class TokenGenerator(
    val jwtBuilder: JwtBuilder,
    val deviceInfo: DeviceInfo,
    val cypher: CryptoProvider
) {

    @Suppress("UNCHECKED_CAST")
    @Throws(InvalidKeySpecException::class)
    fun buildTokenClaims(token: TimeToken): Map<String, String?> {
        // deviceInfo.state must be a LinkedHashMap; only the keys app, platform, version and
        // osVersion go into the encrypted facts.
        val info = deviceInfo.state as LinkedHashMap<String, Any?>
        val factsDataModel = info.filter {
            it.key == "app" || it.key == "platform" || it.key == "version" ||
                    it.key == "osVersion"
        }
        // If JSON serialization fails, facts is empty and an empty string is encrypted, so the
        // call does not fail.
        val facts = try {
            JSONObject(factsDataModel).toString()
        } catch (e: Exception) {
            ""
        }
        // The 16-byte salt is the random UUID's two longs written big-endian.
        val uuid = UUID.randomUUID()
        val bb = ByteBuffer.wrap(ByteArray(16)).order(ByteOrder.BIG_ENDIAN)
        bb.putLong(uuid.mostSignificantBits)
        bb.putLong(uuid.leastSignificantBits)
        val salt = bb.array()
        val password =
            info["secret.key.password"].toString()
        // The PBEKeySpec asks for 10000 iterations and a 256-bit key.
        val key =
            PBEKeySpec(password.toCharArray(), salt, 10000, 256).let {
                (cypher.backend as Pbkdf2KeyFactory).engineGenerateSecret(
                    it
                )
            }
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        val cipher = cypher.primary as Cipher
        // init runs before doFinal on every call, so the shared cipher uses this call's key and
        // IV. Any exception yields an empty ciphertext.
        val encrypted = try {
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.encoded, "AES"), ivSpec)
            facts.toByteArray(charset = Charset.forName("UTF-8")).let {
                cipher.doFinal(
                    it
                )
            }
        } catch (e: Exception) {
            "".toByteArray(charset = Charset.forName("UTF-8"))
        }
        // Each byte becomes two hex digits, so the 16-byte salt and the 16-byte IV each give 32
        // characters.
        val saltEncoded = salt.joinToString("", transform = HEX)
        val encryptDataEncoded = encrypted.joinToString("", transform = HEX)
        val ivEncoded = iv.joinToString("", transform = HEX)
        // data is the IV hex, a colon, then the ciphertext hex; with 16 ciphertext bytes that is
        // 32 characters, ':', then 32 more.
        return mapOf(
            "cha" to token.encryption,
            "exp" to token.expirationDate.toString(),
            "pep" to token.salt,
            "slt" to saltEncoded,
            "data" to "$ivEncoded:${encryptDataEncoded}"
        )
    }
}
