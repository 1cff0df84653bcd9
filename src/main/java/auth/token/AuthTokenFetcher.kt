/*
 * Obtains an access token in three blocking HTTP steps that feed one another. First it downloads
 * an optional icon whose Base64 form, after a transform, becomes the HMAC signing key. Then it
 * downloads an optional time token. When both are present, it signs a JWT with claims built from
 * the time token and sends it as a Bearer credential to the challenge endpoint. The reply body is
 * the token, and it is kept only if its expiry claim can be read. Any missing input along the way
 * ends in NoToken rather than an exception.
 */
package auth.token

import ads.ConfigParser
import ads.ContextFlagsLoader
import android.util.Base64
import app.analytics4.BatchUploader
import app.auth3.EndpointConfig
import app.network.ResponseParser
import app.persistence.StatementBinder
import app.result.IssuedToken
import app.result.NoToken
import app.token.JwtParserProvider
import app.token.NoTimeToken
import app.token.TimeToken
import app.token.TimeTokenResult
import app.validation.UrlValidator
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtParserBuilder
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.impl.DefaultClaims
import io.jsonwebtoken.security.Keys
import java.io.IOException
import java.net.URISyntaxException

/**
 * Fetches a token from the challenge endpoint, authorising the request with a JWT
 * that carries the time token and is signed with the configured icon.
 */
class AuthTokenFetcher(
    @JvmField val httpClient: okhttp3.OkHttpClient,
    @JvmField val timeTokenClient: ConfigParser,
    @JvmField val iconClient: ContextFlagsLoader,
    @JvmField val jwtSigner: BatchUploader,
    @JvmField val jwtParser: JwtParserProvider,
    @JvmField val authConfig: EndpointConfig,
    urlValidator: UrlValidator,
) : TokenSource {

    /**
     * Only IOException and URISyntaxException can escape; parsing and signing failures are caught
     * and turned into NoToken.
     */
    @Throws(IOException::class, URISyntaxException::class)
    override fun fetchToken(id: Int): StatementBinder {
        // Optional icon, used as the signing key.
        val iconUrl = authConfig.settings()["icon.url"].toString()

        // An invalid icon URL skips the download and leaves iconValue empty, which later forces
        // NoToken at the signing step.
        val isValidIconUrl = UrlValidator.isValid(iconUrl)

        // An empty array marks "no key"; it is replaced only when the icon download yields at
        // least one byte.
        var iconValue = ByteArray(0)
        if (isValidIconUrl) {
            val iconRequest = okhttp3.Request.Builder()
            iconRequest.e(iconUrl)

            val request = iconRequest.b()
            val response = FirebasePerfOkHttpClient.execute(Th.e_2(iconClient.httpClient as okhttp3.OkHttpClient, request))
            if (response.d()) {
                val body = response.g
                if (body != null) {
                    val stream = body.byteStream()
                    val iconStream: ByteArray? = if (stream != null) D2.b_2.j(stream) else null

                    body.byteStream()?.close()

                    if (iconStream != null && iconStream.isNotEmpty()) {
                        // NO_WRAP keeps the Base64 text on one line; the key bytes come from
                        // th.t_2.m0 applied to that text, not from the raw icon bytes.
                        val encoded: String = Base64.encodeToString(iconStream, Base64.NO_WRAP)
                        iconValue = th.t_2.m0(encoded).toByteArray()
                    }
                }
            }
        }

        // Optional time token.
        val time: TimeTokenResult

        val timeUrl = authConfig.settings()["time.token.url"].toString()
        // Without a valid time URL there is nothing to put in the claims, so no request is made
        // and the time token is marked absent.
        val timeUrlValid: Boolean = UrlValidator.isValid(timeUrl)
        if (!timeUrlValid) {
            time = NoTimeToken
        } else {
            val timeRequest = okhttp3.Request.Builder()
            timeRequest.e(timeUrl)

            val request = timeRequest.b()
            val response = FirebasePerfOkHttpClient.execute(Th.e_2(timeTokenClient.httpClient as okhttp3.OkHttpClient, request))

            // A reply without a body, or any parse exception, is treated the same as having no
            // time token.
            time = if (response.d() && response.g != null) {
                try {
                    (timeTokenClient.parser as ResponseParser).parse(response, TimeToken::class) as TimeTokenResult
                } catch (ignored: Exception) {
                    NoTimeToken
                }
            } else {
                NoTimeToken
            }
        }

        var tokenBuilder = ""

        // Both inputs are required: if either the time token or the key is missing, tokenBuilder
        // stays empty and the method returns NoToken.
        if (time !is NoTimeToken && iconValue.isNotEmpty()) {
            val timeToken = time as TimeToken
            val signerConfig = jwtSigner.authConfig as EndpointConfig
            tokenBuilder = try {
                // JJWT rejects HMAC keys shorter than 256 bits, so a 20-byte iconValue (160 bits)
                // throws here and the catch turns it into an empty token.
                val key = Keys.hmacShaKeyFor(iconValue)
                (jwtSigner.jwtBuilder as JwtBuilder).setClaims(jwtSigner.claimsFor(timeToken))
                    .setIssuer(signerConfig.settings()[""].toString())
                    .setAudience(signerConfig.settings()[""].toString())
                    .setSubject(signerConfig.settings()["sub"].toString())
                    .setHeaderParam("", "")
                    .signWith(key, SignatureAlgorithm.HS256)
                    .compact()
            } catch (ignored: Exception) {
                ""
            }
        }

        // An empty string means signing was skipped or failed, so the challenge request is never
        // sent.
        if (tokenBuilder.isEmpty()) {
            return NoToken
        }

        var authRequest: okhttp3.Request? = null
        val tokenUri = authConfig.settings()["challenge.token.url.key"].toString()
        val tokenUriValid: Boolean = UrlValidator.isValid(tokenUri)
        // The request is built only for a valid challenge URL; otherwise authRequest stays null
        // and the method returns NoToken.
        if (tokenUriValid) {
            val authRequestBuilder = okhttp3.Request.Builder()
            authRequestBuilder.e(tokenUri)
            authRequestBuilder.c("Authorization", "Bearer $tokenBuilder")
            authRequest = authRequestBuilder.b()
        }
        if (authRequest == null) {
            return NoToken
        }
        val response = FirebasePerfOkHttpClient.execute(Th.e_2(httpClient, authRequest))

        if (response.d()) {
            val body = response.g
            if (body != null) {
                // string() reads the whole body into memory.
                val bodyString = body.string()
                val token = bodyString.replace("\"", "")
                if (token.isNullOrEmpty()) {
                    return NoToken
                }

                var exp: Long = 0
                try {
                    // Parses header and payload without the signature to read the expiry.
                    val jwt = token.trim().split(*charArrayOf())
                    // The trailing dot with nothing after it gives the parser an unsigned
                    // header.payload form.
                    val jwtClaims = "${jwt[0]}.${jwt[1]}."
                    val result = (jwtParser.parserBuilder as JwtParserBuilder).build().parse(jwtClaims)
                    val claims = result.body as DefaultClaims
                    if (claims.expiration != null) {
                        // The expiry is converted from milliseconds to epoch seconds; without an
                        // expiration claim, exp stays 0.
                        exp = claims.expiration.time / 1000
                    }
                } catch (ignored: RuntimeException) {
                }
                // exp is 0 whenever the claim is missing or parsing threw, and in both cases the
                // token is dropped.
                return if (exp == 0L) NoToken else IssuedToken(id, exp, token)
            }
        }
        return NoToken
    }
}
