/*
 * Loads a web-cameras page with Jsoup and keeps only its iframe elements, restyled to full width
 * at 16:9. It then wraps them in a minimal mobile-viewport HTML page. getWebCamHtml passes
 * needFresh and the stored page to cachedResponse, along with the network fetch, the HTML builder
 * and a setter that saves the result in webCamHtml. Fetch failures are mapped so callers only ever
 * see ApiException.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.mapError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.ApiException

class WebCamerasRepository(
    private val profile: Profile
) {
    /**
     * Last built page; null until the setter given in getWebCamHtml stores one.
     */
    private var webCamHtml: String? = null

    suspend fun getWebCamHtml(needFresh: Boolean) = cachedResponse<String, List<String>>(needFresh, webCamHtml)
        .fromNetwork(::extractWebCamFrames)
        .withMapper (::buildHtml)
        .withSetter { webCamHtml = it }
        .get()

    fun hasWebCamCache() = webCamHtml != null

    /**
     * Runs on Dispatchers.IO because Jsoup's get() blocks on the network.
     */
    private suspend fun extractWebCamFrames(): Result<List<String>, Exception> = withContext(Dispatchers.IO) {
        Result.of<List<String>, Exception> {
            val elements = Jsoup.connect(profile.webCamerasUrl).get().body()
                .select("iframe")
            elements.map {
                it.apply {
                    removeAttr("width")
                    removeAttr("height")
                    attr("style", "" +
                            "height:auto;" +
                            "width:100%;" +
                            "aspect-ratio:16/9;" +
                            "border:none;" +
                            "overflow:hidden;")
                }.toString()
            }.ifEmpty {
                throw ApiException.ServerException(0, "Камеры не найдены")
            }
        }.mapError {
            // Other failures, such as Jsoup I/O errors, become ConnectionError, while the
            // no-cameras ServerException passes through unchanged.
            if (it !is ApiException)
                ApiException.ConnectionError
            else it
        }
    }

    private fun buildHtml(frames: List<String>) = """
            <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no">
                </head>
                <body>
                    ${frames.joinToString("<br /><br />")}
                </body>
            </html>
        """.trimIndent()
}
