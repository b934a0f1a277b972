/*
 * Describes an XML weather document read with Simple XML: a weather root holds an optional current
 * block, which carries condition attributes plus temperature, humidity and nested wind and rain
 * elements. Every mapping is marked not required and each root is non-strict, so a missing part is
 * left null and unmapped elements are skipped instead of failing the parse.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "weather", strict = false)
class WeatherResponse {
    @get:Element(name = "current", required = false)
    @set:Element(name = "current", required = false)
    var current: Current? = null

    @Root(name = "current", strict = false)
    class Current {
        /**
         * main, icon and desc are read as attributes on the current tag itself, unlike the fields
         * below, which are child elements.
         */
        @get:Attribute(name = "main", required = false)
        @set:Attribute(name = "main", required = false)
        var main: String? = null

        @get:Attribute(name = "icon", required = false)
        @set:Attribute(name = "icon", required = false)
        var icon: String? = null

        @get:Attribute(name = "desc", required = false)
        @set:Attribute(name = "desc", required = false)
        var desc: String? = null

        /**
         * Temperature is kept as raw text with no numeric conversion here, unlike humidity and the
         * wind and rain values.
         */
        @get:Element(name = "temperature", required = false)
        @set:Element(name = "temperature", required = false)
        var temperature: String? = null

        @get:Element(name = "humidity", required = false)
        @set:Element(name = "humidity", required = false)
        var humidity: Int? = null

        @get:Element(name = "wind", required = false)
        @set:Element(name = "wind", required = false)
        var wind: Wind? = null

        @get:Element(name = "rain", required = false)
        @set:Element(name = "rain", required = false)
        var rain: Rain? = null
    }

    @Root(name = "wind", strict = false)
    class Wind {
        @get:Element(name = "speed", required = false)
        @set:Element(name = "speed", required = false)
        var speed: Double? = null

        @get:Element(name = "deg", required = false)
        @set:Element(name = "deg", required = false)
        var deg: Int? = null
    }

    @Root(name = "rain", strict = false)
    class Rain {
        /**
         * The XML element mm_1h is bound to the property mm1h through the annotation name, so
         * renaming the property does not change the mapping.
         */
        @get:Element(name = "mm_1h", required = false)
        @set:Element(name = "mm_1h", required = false)
        var mm1h: Double? = null
    }
}
