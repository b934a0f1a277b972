package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Root
import org.simpleframework.xml.convert.Convert
import org.simpleframework.xml.convert.Converter
import org.simpleframework.xml.stream.InputNode
import org.simpleframework.xml.stream.OutputNode

/**
 * Ответ сервера с параметрами оплаты картой
 */
@Convert(OrderUrlResponse.Companion::class)
@Root(name = "url")
class OrderUrlResponse {
    /**
     * Полезная информация
     */
    var info: String? = null
    /**
     * Параметр, указывающий использовать гугл платеж
     */
    var googlePay: Boolean? = null
    /**
     * Ссылка перехода после успешной оплаты (обычная оплата)
     */
    var successUrl: String? = null
    /**
     * Ссылка перехода после ошибки оплаты (обычная оплата)
     */
    var failUrl: String? = null

    /**
     * Основная ссылка для формирования заказа
     */
    var url: String? = null

    /**
     * Ссылка для проверки 3DSecure
     */
    var acsUrl: String? = null
    /**
     * Код проверки 3DSecure
     */
    var paReq: String? = null
    /**
     * Ссылка перенаправления после проверки 3DSecure
     */
    var termUrl: String? = null
    /**
     * Проверочный код 3DSecure
     */
    var md: String? = null

    companion object : Converter<OrderUrlResponse> {
        override fun write(node: OutputNode, value: OrderUrlResponse) {
            throw UnsupportedOperationException()
        }

        /**
         * The payment URL is the element's own text. Its attributes and known child elements fill
         * the other fields, and unknown children are ignored.
         */
        override fun read(node: InputNode): OrderUrlResponse {
            val ret = OrderUrlResponse()
            // A missing attribute gives false, not null; only the exact text "true" gives true, so
            // "True" or "1" read as false.
            ret.googlePay = node.getAttribute("googlePay")?.value == "true"
            ret.successUrl = node.getAttribute("successUrl")?.value
            ret.failUrl = node.getAttribute("failUrl")?.value
            // Reads the element's text before the loop moves to child elements.
            ret.url = node.value
            // Each call to next returns the following child element, or null after the last.
            var subNode = node.next
            while (subNode != null) {
                when (subNode.name) {
                    "info" -> ret.info = subNode.value
                    "acsUrl" -> ret.acsUrl = subNode.value
                    "paReq" -> ret.paReq = subNode.value
                    "termUrl" -> ret.termUrl = subNode.value
                    "md" -> ret.md = subNode.value
                }
                subNode = node.next
            }
            return ret
        }
    }
}
