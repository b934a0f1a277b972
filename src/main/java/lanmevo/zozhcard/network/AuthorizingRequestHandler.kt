/*
 * Signs each Fuel request before handing it to the next transformer. It gathers the form-encoded
 * body parameters and the URL query parameters, URL-decodes them, and passes them to
 * FuelUktusApi.getToken. The result is set as a Basic Authorization header.
 */
package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.Request
import java.net.URLDecoder

// Collects the body and URL query parameters and signs the request with a Basic token built from them.
class AuthorizingRequestHandler(
    private val next: (Request) -> Request
) : (Request) -> Request {
    override fun invoke(
        request: Request
    ): Request {

        val parameters = arrayListOf<Pair<String, String>>()
        // An empty body gives an empty string, and no body parameters are added.
        val bodyQueries =
            if (!request.body.isEmpty()) request.body.asString("application/x-www-form-urlencoded") else ""
        val encodedUrlQueries = request.url.query ?: ""
        if (bodyQueries.isNotBlank()) {
            parameters.addAll(
                bodyQueries.split("&").map {
                    decodeParameter(FuelUktusApi.extractParameter(it))
                }
            )
        }
        // Query parameters are appended after the body parameters, so the list given to getToken
        // holds body pairs first.
        if (encodedUrlQueries.isNotBlank()) {
            parameters.addAll(
                encodedUrlQueries.split("&").map {
                    decodeParameter(FuelUktusApi.extractParameter(it))
                }
            )
        }

        val authString = FuelUktusApi.getToken(parameters)

        request.header("Authorization" to "Basic $authString")
        // The body is set again from the string read above; an empty body stays an empty byte
        // array.
        val bodyBytes = bodyQueries.toByteArray()
        return next(request.body(bodyBytes))
    }

    /**
     * Decodes key and value with form rules, so "a%20b" and "a+b" both become "a b".
     */
    private fun decodeParameter(parameter: Pair<String, String>): Pair<String, String> =
        URLDecoder.decode(parameter.first, "UTF-8") to URLDecoder.decode(parameter.second, "UTF-8")
}
