/*
 * Sealed error type for network results; ConnectionError has code 0 and no message.
 */
package lanmevo.zozhcard.network

sealed class ApiException(
    open val code: Int = 0,
    private val errorMessage: String? = null
): Exception() {
    override val message get() = errorMessage
    object ConnectionError : ApiException()
    data class RequestException(
        override val code: Int,
        override val message: String? = null
    ): ApiException(code, message)
    /**
     * Only code reaches the base class, but message stays readable through the override.
     */
    data class ServerException(
        override val code: Int,
        override val message: String? = null
    ): ApiException(code)
}
