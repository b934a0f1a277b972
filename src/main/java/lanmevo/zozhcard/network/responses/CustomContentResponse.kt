/*
 * Describes the XML of a content reply for the Simple XML serializer: promotional articles under
 * actions, and mobile image and text banners under banners, with each nested class mirroring one
 * element level. Every mapping has required = false, so an absent element leaves its property null
 * instead of failing the read, and the strict = false roots let unknown children pass. The leaf
 * types Image, Text and Markdown are shared across both branches, so changing one alters every
 * place it appears.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class CustomContentResponse : BaseResponse() {
    /**
     * Each var carries the same annotation on its getter and its setter so that reading and
     * writing bind one element name; change both together.
     */
    @get:Element(name = "actions", required = false)
    @set:Element(name = "actions", required = false)
    var actions: Actions? = null
    @get:Element(name = "banners", required = false)
    @set:Element(name = "banners", required = false)
    var banners: Banners? = null

    @Root(name = "actions", strict = false)
    class Actions {
        @get:ElementList(name = "articles", required = false)
        @set:ElementList(name = "articles", required = false)
        var articles: List<Article>? = null

        @Root(strict = false)
        class Article {
            /**
             * Text fields such as title hold a wrapper whose string sits in a nested <text> child,
             * so callers read title?.text, not the element's own text.
             */
            @get:Element(name = "title", required = false)
            @set:Element(name = "title", required = false)
            var title: Text? = null
            @get:Element(name = "description", required = false)
            @set:Element(name = "description", required = false)
            var description: Text? = null
            @get:Element(name = "details", required = false)
            @set:Element(name = "details", required = false)
            var details: Markdown? = null
            @get:Element(name = "image", required = false)
            @set:Element(name = "image", required = false)
            var image: Image? = null
            /**
             * needFilledProfile is read through the Text wrapper, so its value stays a string for
             * callers to interpret.
             */
            @get:Element(name = "need_filled_profile", required = false)
            @set:Element(name = "need_filled_profile", required = false)
            var needFilledProfile: Text? = null
        }
    }

    @Root(name = "banners", strict = false)
    class Banners {
        @get:Element(name = "mobile", required = false)
        @set:Element(name = "mobile", required = false)
        var mobile: Mobile? = null

        @Root(name = "mobile", strict = false)
        class Mobile {
            @get:Element(name = "main", required = false)
            @set:Element(name = "main", required = false)
            var main: Main? = null
            @get:Element(name = "charge", required = false)
            @set:Element(name = "charge", required = false)
            var charge: Charge? = null

            @Root(name = "main", strict = false)
            class Main {
                /**
                 * bottom is a list of Image entries inside a <bottom> wrapper, reusing the
                 * attribute-only Image type.
                 */
                @get:ElementList(name = "bottom", required = false)
                @set:ElementList(name = "bottom", required = false)
                var bottom: List<Image>? = null
            }

            @Root(name = "charge", strict = false)
            class Charge {
                @get:ElementList(name = "textual", required = false)
                @set:ElementList(name = "textual", required = false)
                var textual: List<TextualBanner>? = null

                /**
                 * A textual banner pairs a short plain Text with a longer Markdown body.
                 */
                @Root(strict = false)
                class TextualBanner {
                    @get:Element(name = "short_text", required = false)
                    @set:Element(name = "short_text", required = false)
                    var shortText: Text? = null
                    @get:Element(name = "detailed_text", required = false)
                    @set:Element(name = "detailed_text", required = false)
                    var detailedText: Markdown? = null
                }
            }
        }

    }

    /**
     * Image takes all its data from attributes of the element, not child elements; any missing
     * attribute leaves its property null.
     */
    @Root(name = "image", strict = false)
    class Image {
        @get:Attribute(name = "code", required = false)
        @set:Attribute(name = "code", required = false)
        var code: String? = null
        @get:Attribute(name = "md5", required = false)
        @set:Attribute(name = "md5", required = false)
        var md5: String? = null
        @get:Attribute(name = "url", required = false)
        @set:Attribute(name = "url", required = false)
        var url: String? = null
        @get:Attribute(name = "date-modify", required = false)
        @set:Attribute(name = "date-modify", required = false)
        var dateModify: String? = null
        @get:Attribute(name = "human-size", required = false)
        @set:Attribute(name = "human-size", required = false)
        var humanSize: String? = null
        /**
         * width and height are parsed as integers, so a non-numeric attribute value makes the read
         * fail rather than yield null.
         */
        @get:Attribute(name = "width", required = false)
        @set:Attribute(name = "width", required = false)
        var width: Int? = null
        @get:Attribute(name = "height", required = false)
        @set:Attribute(name = "height", required = false)
        var height: Int? = null
    }

    /**
     * Markdown wraps one <markdown> child, so <details><markdown>body</markdown></details> gives
     * details.markdown as the body string.
     */
    @Root(strict = false)
    class Markdown {
        @get:Element(name = "markdown", required = false)
        @set:Element(name = "markdown", required = false)
        var markdown: String? = null
    }

    @Root(strict = false)
    class Text {
        @get:Element(name = "text", required = false)
        @set:Element(name = "text", required = false)
        var text: String? = null
    }
}
