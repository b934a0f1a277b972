/*
 * Exposes Fuel's LogResponseInterceptor under its own name by delegating the response-transformer
 * wrapper to it.
 */
package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.ResponseTransformer
import com.github.kittinunf.fuel.core.interceptors.LogResponseInterceptor

object FuelUktusResponseLogger : (ResponseTransformer) -> ResponseTransformer by LogResponseInterceptor
