/*
 * Base class for HTTP clients built on Fuel. It owns one configured FuelManager with curl-style
 * request logging, response logging and redirect handling. Subclasses get route-string helpers for
 * GET, POST, DELETE, upload and download that turn Pair varargs into request parameters. The gzip
 * POST path url-encodes the parameters through encodedQuery, which first drops null values via
 * filterParameters, and then compresses the result.
 */
package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.interceptors.LogRequestAsCurlInterceptor
import com.github.kittinunf.fuel.core.interceptors.LogResponseInterceptor
import com.github.kittinunf.fuel.core.interceptors.redirectResponseInterceptor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

open class FuelApi(baseUrl: String) {

    val fuelManager: FuelManager = FuelManager().apply {

        // Default response interceptors are cleared first, so only the logging and redirect
        // interceptors added next run, in the order they are added.
        removeAllResponseInterceptors()
        addRequestInterceptor(LogRequestAsCurlInterceptor)
        addResponseInterceptor(LogResponseInterceptor)
        addResponseInterceptor(redirectResponseInterceptor(this))

        this.basePath = baseUrl
        // Connect and read timeouts are each 30 seconds, given in milliseconds.
        this.timeoutInMillisecond = 30 * 1000
        this.timeoutReadInMillisecond = 30 * 1000
    }

    protected fun String.get(vararg params: Pair<String, Any?>) = fuelManager.get(this, params.toList())

    protected fun String.post(vararg params: Pair<String, Any?>) = fuelManager.post(this, params.toList())

    /**
     * The JvmName is needed because this method and the String.get extension would otherwise both
     * compile to get(String, Pair[]) and clash on the JVM.
     */
    @JvmName("getRoute")
    protected fun get(route: String, vararg params: Pair<String, Any?>) = fuelManager.get(route, params.toList())

    @JvmName("postRoute")
    protected fun post(route: String, vararg params: Pair<String, Any?>) = fuelManager.post(route, params.toList())

    // Sends the url-encoded parameters as a gzip-compressed body.
    protected fun String.postGzip(vararg params: Pair<String, Any?>) =
        fuelManager.post(this, params.toList())
            .body(params.toList().encodedQuery().compressGzip())
            .header("Content-Encoding" to "gzip")

    protected fun String.delete(vararg params: Pair<String, Any?>) = fuelManager.delete(this, params.toList())

    protected fun String.upload(file: File): Request =
        fuelManager.upload(this).add {
            BlobDataPart(FileInputStream(file), "file", file.name, file.length())
        }

    protected fun String.download(vararg params: Pair<String, Any?>): Request =
        fuelManager.download(this, parameters = params.toList())

    companion object {

        // Example: [("a b", 1), ("c", null)] becomes "a+b=1", because the null pair is dropped and
        // spaces are encoded as "+".
        private fun List<Pair<String, Any?>>.encodedQuery() =
            filterParameters()
                .map { (k, v) -> URLEncoder.encode(k, "UTF-8") to URLEncoder.encode(v.toString(), "UTF-8") }
                .joinToString(separator = "&") { (k, v) -> "$k=$v" }

        // The inner use closes the GZIP stream before os.toByteArray(), so the gzip trailer is
        // flushed into the output first.
        private fun String.compressGzip() = ByteArrayOutputStream(length).use { os ->
            GZIPOutputStream(os).use {
                it.write(this.toByteArray())
            }
            os.toByteArray()
        }

        // Drops parameters with null values and turns the remaining values into strings.
        fun Iterable<Pair<String, Any?>>.filterParameters(): List<Pair<String, Any>> {
            val result: MutableList<Pair<String, Any>> = ArrayList()
            for (order in this) {
                val key = order.first
                val value = order.second ?: continue
                result.add(key to value.toString())
            }
            return result
        }
    }
}
