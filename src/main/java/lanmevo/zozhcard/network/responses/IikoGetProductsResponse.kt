/*
 * Maps an XML reply with three wrapped lists, groups, productCategories and products, onto nested
 * classes through Simple XML annotations on property getters and setters. Each list element wraps
 * entries named by the entry class's @Root name (group, category, product), and a product may nest
 * its own images list. Every binding sets required = false, so a missing element or list leaves
 * its property null instead of failing the parse. strict = false on each @Root lets unknown
 * children pass unread. Groups and products point to other records only through plain id strings,
 * and nothing here joins them.
 */
package lanmevo.zozhcard.network.responses

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

class IikoGetProductsResponse : BaseResponse() {
	/**
	 * The getter and setter carry the same annotation because Simple XML binds a Kotlin property
	 * as a method pair and expects both halves to match; every property below repeats this
	 * pattern.
	 */
	@get:ElementList(name= "groups", required = false)
	@set:ElementList(name= "groups", required = false)
	var groups: List<Group>? = null
    @get:ElementList(name= "productCategories", required = false)
    @set:ElementList(name= "productCategories", required = false)
	var productCategories: List<Category>? = null
    @get:ElementList(name= "products", required = false)
    @set:ElementList(name= "products", required = false)
	var products: List<Product>? = null

	@Root(name= "group", strict = false)
	class Group {
		@get:Element(name= "id", required = false)
		@set:Element(name= "id", required = false)
		var id: String? = null
		@get:Element(name= "name", required = false)
		@set:Element(name= "name", required = false)
		var name: String? = null
        @get:Element(name= "description", required = false)
        @set:Element(name= "description", required = false)
        var description: String? = null
        /**
         * Read from the parentGroup element under a different property name, and kept as a raw id
         * string with no lookup into groups.
         */
        @get:Element(name= "parentGroup", required = false)
        @set:Element(name= "parentGroup", required = false)
        var parentGroupId: String? = null
	}

	@Root(name= "category", strict = false)
	class Category {
		@get:Element(name= "id", required = false)
		@set:Element(name= "id", required = false)
		var id: String? = null
		@get:Element(name= "name", required = false)
		@set:Element(name= "name", required = false)
		var name: String? = null
	}

	@Root(name= "product", strict = false)
	class Product {
		@get:Element(name= "id", required = false)
		@set:Element(name= "id", required = false)
		var id: String? = null
		@get:Element(name= "name", required = false)
		@set:Element(name= "name", required = false)
		var name: String? = null
		@get:Element(name= "description", required = false)
		@set:Element(name= "description", required = false)
		var description: String? = null
        @get:Element(name= "additionalInfo", required = false)
        @set:Element(name= "additionalInfo", required = false)
        var additionalInfo: String? = null
        @get:Element(name= "measureUnit", required = false)
        @set:Element(name= "measureUnit", required = false)
        var measureUnit: String? = null
        /**
         * Converted from the element text to Int, so the price element has to hold a whole number
         * for the parse to succeed.
         */
        @get:Element(name= "price", required = false)
        @set:Element(name= "price", required = false)
		var price: Int? = null
        @get:Element(name= "productCategoryId", required = false)
        @set:Element(name= "productCategoryId", required = false)
        var productCategoryId: String? = null
        @get:Element(name= "type", required = false)
        @set:Element(name= "type", required = false)
		var type: String? = null
        @get:Element(name= "parentGroup", required = false)
        @set:Element(name= "parentGroup", required = false)
        var parentGroupId: String? = null
        @get:ElementList(name= "images", required = false)
        @set:ElementList(name= "images", required = false)
        var images: List<Image>? = null

        @Root(name="image", strict = false)
        class Image {
            /**
             * The XML names imageId and imageUrl map onto the shorter properties id and url.
             */
            @get:Element(name= "imageId", required = false)
            @set:Element(name= "imageId", required = false)
            var id: String? = null
            @get:Element(name= "imageUrl", required = false)
            @set:Element(name= "imageUrl", required = false)
            var url: String? = null
            @get:Element(name= "uploadDate", required = false)
            @set:Element(name= "uploadDate", required = false)
            var uploadDate: String? = null
        }
    }
}
