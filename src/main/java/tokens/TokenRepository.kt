package tokens

import tokenstore.RequestInterceptor
import tokenstore.TokenSource

/**
 * The access token of an authorization environment: the stored one while valid, else a new one
 * from the token source, which is then stored.
 */
class TokenRepository(private val tokenSource: TokenSource, private val store: RequestInterceptor) {

    fun token(env: Int): String? = store.validToken(env) ?: refresh(env)

    @Synchronized
    fun refresh(env: Int): String? {
        val token = tokenSource.fetchToken()
        if (token == null) {
            store.clear()
            return null
        }
        store.save(env, token)
        return token.value
    }
}
