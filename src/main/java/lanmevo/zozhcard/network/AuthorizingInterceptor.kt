/*
 * Wraps the next Fuel request transformer in an AuthorizingRequestHandler, so requests get an
 * Authorization header before continuing down the chain.
 */
package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.RequestTransformer

object AuthorizingInterceptor : (RequestTransformer) -> RequestTransformer {
    override fun invoke(interceptor: RequestTransformer): RequestTransformer {
        val r = AuthorizingRequestHandler(interceptor)
        return r as RequestTransformer
    }
}
