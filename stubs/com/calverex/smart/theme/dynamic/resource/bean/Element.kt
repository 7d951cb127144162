// Stand-in for the theme library's parsed XML element (device-cloud SDK, not part of this app):
// a tag, its attributes and its child elements in document order.
package com.calverex.smart.theme.dynamic.resource.bean

class Element {
    var tag: String? = null
    var attributes: Array<Attribute> = emptyArray()
    var children: Array<Element> = emptyArray()

    override fun toString(): String =
        "Element(tag=$tag, attributes=${attributes.contentToString()}, children=${children.contentToString()})"
}
