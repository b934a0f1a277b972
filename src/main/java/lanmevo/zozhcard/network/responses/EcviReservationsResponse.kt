/*
 * Maps a list of room reservation options, each with room type, description, tariff, free room
 * count, prices for one to three adults and photo strings. Most fields bind through Simple XML
 * annotations, while features goes through a custom Converter because its children mix two element
 * names in one sequence that has to be split into two lists. All annotated mappings are optional,
 * so missing data leaves nulls.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.convert.Convert
import org.simpleframework.xml.convert.Converter
import org.simpleframework.xml.stream.InputNode
import org.simpleframework.xml.stream.OutputNode

class EcviReservationsResponse : BaseResponse() {

    @get:ElementList(name = "reservations", required = false)
    @set:ElementList(name = "reservations", required = false)
    var reservations: List<Reservation>? = null

    @Root(name = "reservation", strict = false)
    class Reservation {
        @get:Element(name = "room_type_id", required = false)
        @set:Element(name = "room_type_id", required = false)
        var roomTypeId: Int? = null

        @get:Element(name = "room_type_name", required = false)
        @set:Element(name = "room_type_name", required = false)
        var roomTypeName: String? = null

        @get:Element(name = "description", required = false)
        @set:Element(name = "description", required = false)
        var description: String? = null

        @get:Element(name = "features", required = false)
        @set:Element(name = "features", required = false)
        var features: Features? = null

        @get:Element(name = "tariff", required = false)
        @set:Element(name = "tariff", required = false)
        var tariff: Int? = null

        @get:Element(name = "free_rooms_count", required = false)
        @set:Element(name = "free_rooms_count", required = false)
        var freeRoomsCount: Int? = null

        @get:Element(name = "prices", required = false)
        @set:Element(name = "prices", required = false)
        var prices: Prices? = null

        /**
         * Photos come as a <photos> wrapper of <photo> entries, and each entry's text becomes one
         * list string.
         */
        @get:ElementList(name = "photos", entry = "photo", required = false)
        @set:ElementList(name = "photos", entry = "photo", required = false)
        var photos: List<String>? = null

        @Root(name = "features")
        @Convert(Features.Companion::class)
        class Features {
            /**
             * Both lists are filled only by the converter, so after a read through it they are
             * non-null, though possibly empty.
             */
            var keyFeatures: List<String>? = null
            var features: List<String>? = null

            // Maps mixed <key_feature> and <feature> children to two separate lists.
            companion object : Converter<Features> {

                /**
                 * Every key feature is written before every feature, so an interleaved input order
                 * is not kept on a round trip.
                 */
                override fun write(node: OutputNode, value: Features) {
                    value.keyFeatures?.forEach { node.getChild("key_feature").value = it }
                    value.features?.forEach { node.getChild("feature").value = it }
                }

                override fun read(node: InputNode): Features {
                    val keyFeatures: MutableList<String> = mutableListOf()
                    val features: MutableList<String> = mutableListOf()

                    // Children are visited in document order until next returns null; children
                    // with any other name are skipped.
                    while (true) {
                        val nextNode = node.next ?: break
                        val name = nextNode.name
                        // For
                        // <key_feature>A</key_feature><feature>B</feature><key_feature>C</key_feature>
                        // this gives keyFeatures [A, C] and features [B].
                        when (name) {
                            "key_feature" -> keyFeatures.add(nextNode.value)
                            "feature" -> features.add(nextNode.value)
                        }
                    }

                    return Features().apply {
                        this.keyFeatures = keyFeatures
                        this.features = features
                    }
                }
            }
        }

        class Prices {
            @get:Element(name = "Price1Adult", required = false)
            @set:Element(name = "Price1Adult", required = false)
            var price1Adult: Int? = null
            @get:Element(name = "Price2Adult", required = false)
            @set:Element(name = "Price2Adult", required = false)
            var price2Adult: Int? = null
            @get:Element(name = "Price3Adult", required = false)
            @set:Element(name = "Price3Adult", required = false)
            var price3Adult: Int? = null
        }
    }

}
