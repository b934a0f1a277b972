/*
 * Wraps an optional weather element, which is left null when absent, inside the common response
 * root.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element

class UserGetWeatherResponse : BaseResponse() {
    @get:Element(name = "weather", required = false)
    @set:Element(name = "weather", required = false)
    var weather: WeatherResponse? = null
}
