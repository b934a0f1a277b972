/*
 * Turns a Fuel request triple, or a raw string, into a typed Result by reading the XML body with a
 * Simple XML Persister and then sorting the outcome. Bodies of successful requests go to
 * handleSuccess, which still fails on a bad status or result field. Failed requests have their
 * error body read from the Response and go to handleError, which maps the HTTP code to an
 * ApiException kind. A body that cannot be deserialized is replaced by an empty response element,
 * so these checks always receive an object.
 */
package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import org.simpleframework.xml.stream.Format
import lanmevo.zozhcard.network.responses.BaseResponse

object ResponseParser {
    private val format = Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>")
    val serializer: Persister = Persister(AnnotationStrategy(), format)

    inline fun <reified T : BaseResponse> mapResult(fuelResponse: Triple<Request, Response, Result<String, FuelError>>): Result<T, Exception> {
        return when (fuelResponse.third) {
            is Result.Success -> {
                // An unparsable body is treated as an empty response
                val obj = try {
                    // The false argument makes the read non-strict, so XML elements or attributes
                    // that T does not declare are ignored rather than failing the parse.
                    serializer.read(T::class.java, fuelResponse.third.get(), false)!!
                } catch (e: Exception) {
                    serializer.read(T::class.java, "<response />", false)!!
                }
                handleSuccess(fuelResponse.second, obj)
            }
            is Result.Failure -> {
                val obj = try {
                    // A Failure result carries no body string, so the error body is decoded from
                    // the raw Response, using the first Content-Type header value for its charset.
                    serializer.read(T::class.java, fuelResponse.second.body().asString(fuelResponse.second["Content-Type"].firstOrNull()), false)!!
                } catch (e: Exception) {
                    serializer.read(T::class.java, "<response />", false)!!
                }
                handleError(fuelResponse.second, obj)
            }
        }
    }

    /**
     * Uses the same empty-element fallback as mapResult, for XML already held as a string; being
     * inline and reified is what lets T::class.java be taken.
     */
    inline fun <reified T : BaseResponse> String.parse(): T {
        return try {
            serializer.read(T::class.java, this@parse, false)!!
        } catch (e: Exception) {
            serializer.read(T::class.java, "<response />", false)!!
        }
    }

    /**
     * HTTP success alone is not enough: a status other than "200", or a result other than null or
     * 0, becomes a RequestException carrying message, else info. For example, status "200" with
     * result 3 still fails.
     */
    fun <T : BaseResponse> handleSuccess(response: Response, obj: T): Result<T, Exception> = when {
        (obj.status != null && obj.status != "200") -> {
            Result.Failure(ApiException.RequestException(response.statusCode, obj.message ?: obj.info))
        }
        else -> {
            if (obj.result == null || obj.result == 0) {
                Result.of { obj }
            } else {
                Result.Failure(ApiException.RequestException(response.statusCode, obj.message ?: obj.info))
            }
        }
    }

    /**
     * Codes 500 to 600 inclusive give ServerException, and -1 gives ConnectionError. Only 400 uses
     * the body's message; any other code, such as 404, uses the HTTP reason phrase instead.
     */
    fun <T : BaseResponse> handleError(response: Response, obj: T): Result<T, Exception> = when (response.statusCode) {
        -1 -> Result.Failure(ApiException.ConnectionError)
        in 500..600 ->
            Result.Failure(ApiException.ServerException(response.statusCode, obj.message ?: obj.info))
        400 -> Result.Failure(ApiException.RequestException(response.statusCode, obj.message ?: obj.info))
        else -> {
            Result.Failure(ApiException.RequestException(response.statusCode, response.responseMessage))
        }
    }
}
