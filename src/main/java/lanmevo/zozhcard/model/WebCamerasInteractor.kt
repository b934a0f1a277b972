/*
 * Runs the web camera HTML load on Dispatchers.IO and passes the cache check straight through to
 * WebCamerasRepository.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebCamerasInteractor(private val webCamerasRepository: WebCamerasRepository) {

    suspend fun getWebCamHtml(needFresh: Boolean): Result<String, Exception> =
            withContext(Dispatchers.IO) {
                webCamerasRepository.getWebCamHtml(needFresh)
            }

    fun hasWebCamerasCache() = webCamerasRepository.hasWebCamCache()
}
