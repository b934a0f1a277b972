package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class SalesCreateOrderResponse : BaseResponse() {
    /**
     * номер заказа
     */
    @get:Element(name = "orderNum", required = false)
    @set:Element(name = "orderNum", required = false)
    var orderNum: Int? = null
    /**
     * Параметры с URL для оплаты и параметры оплаты
     */
    @get:Element(name = "url", required = false)
    @set:Element(name = "url", required = false)
    var url: OrderUrlResponse? = null
}
