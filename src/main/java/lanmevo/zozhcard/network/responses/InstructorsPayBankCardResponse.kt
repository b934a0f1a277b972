/*
 * Wraps one optional url element, mapped through OrderUrlResponse's own annotations; when it is
 * absent the property stays null.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class InstructorsPayBankCardResponse : BaseResponse() {
	@get:Element(name = "url", required = false)
	@set:Element(name = "url", required = false)
	var url: OrderUrlResponse? = null
}
