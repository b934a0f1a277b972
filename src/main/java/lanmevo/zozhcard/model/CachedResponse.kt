/*
 * Returns a held value or fetches a fresh one. get returns the value when it is non-null and no
 * refresh is requested; otherwise it runs the network call, maps a successful result, passes it to
 * the setter and returns it. The builder methods return the same instance so calls can chain. All
 * three must be set before a fetch, or get throws IllegalStateException.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result

class CachedResponse<T : Any, R>(private val needFresh: Boolean, private val variable: T?) {

    private var networkRequest: (suspend () -> Result<R, Exception>)? = null

    fun fromNetwork(networkRequest: suspend () -> Result<R, Exception>): CachedResponse<T, R> {
        this.networkRequest = networkRequest
        return this
    }

    private var mapper: ((R) -> T)? = null
    fun withMapper(mapper: (R) -> T): CachedResponse<T, R> {
        this.mapper = mapper
        return this
    }

    private var setter: ((T) -> Unit)? = null

    fun withSetter(setter: (T) -> Unit): CachedResponse<T, R> {
        this.setter = setter
        return this
    }

    suspend fun get(): Result<T, Exception> {
        // With needFresh false and a non-null value, no network call is made, so nothing needs to
        // be configured.
        if (!needFresh && variable != null) return Result.of { variable }
        val networkRequest = this.networkRequest ?: throw IllegalStateException()
        return when (val response = networkRequest()) {
            is Result.Success -> {
                val mapper = this.mapper ?: throw IllegalStateException()
                val result = mapper(response.value) ?: throw IllegalStateException()

                val setter = this.setter ?: throw IllegalStateException()
                // The setter runs before returning, so the caller's stored copy is updated first;
                // a failed response skips both the mapper and the setter.
                setter(result)
                Result.of { result }
            }
            is Result.Failure -> {
                Result.Failure(response.error)
            }
        }
    }
}

fun <T : Any, R> cachedResponse(needFresh: Boolean, variable: T?) = CachedResponse<T, R>(needFresh, variable)

fun <T : Any> emptyMapper(obj: T) = obj
