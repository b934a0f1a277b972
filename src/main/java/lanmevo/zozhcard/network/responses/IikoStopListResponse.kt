/*
 * Reads each item entry under items as a bare string; the list stays null when items is absent.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.ElementList

class IikoStopListResponse : BaseResponse() {
	@get:ElementList(entry = "item", name = "items", required = false)
	@set:ElementList(entry = "item", name = "items", required = false)
	var items: List<String>? = null
}
