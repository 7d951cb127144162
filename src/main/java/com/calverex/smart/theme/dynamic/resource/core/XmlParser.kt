/*
 * Turns an XmlPullParser event stream into a tree of Element objects holding each tag's name,
 * attributes and child elements; text content is not kept. parse drives parseChildren, which walks
 * events from the parser's current position with a stack of open elements, while parseElement
 * copies one tag's attributes. parse never returns null: if no outermost element closes, because
 * of a parse or I/O error or the document ending first, it returns an empty Element.
 */
package com.calverex.smart.theme.dynamic.resource.core

import com.calverex.smart.theme.dynamic.resource.bean.Attribute
import com.calverex.smart.theme.dynamic.resource.bean.Element
import com.calverex.smart.theme.dynamic.resource.util.Logger

import java.io.IOException
import java.util.Stack

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object XmlParser {

    private fun parseChildren(xmlPullParser: XmlPullParser): Element? {
        // The stack holds the currently open tags, with the innermost on top.
        val stack = Stack<Element>()
        var eventType = xmlPullParser.eventType
        using@ while (eventType != XmlPullParser.END_DOCUMENT) {
            try {

                when(eventType){
                    XmlPullParser.START_TAG ->{
                        Logger.log("XmlParser START_TAG ->  "+xmlPullParser.name)
                        val childElement = Element()
                        parseElement(xmlPullParser, childElement)
                        // Pushed so that the matching END_TAG pops this same element.
                        stack.push(childElement)
                    }
                    XmlPullParser.END_TAG->{
                        Logger.log("XmlParser END_TAG -> "+xmlPullParser.name)
                        val popEle = stack.pop()
                        // An empty stack means the popped element was the outermost one, so it is
                        // the finished root.
                        if(stack.empty()) {
                            return popEle;
                        }else {
                            val topEle = stack.peek();
                            topEle?.let{
                                // Children are appended when they close, so they keep document
                                // order: <selector><item/><item/></selector> yields the two items
                                // in the order written.
                                val topChildren = it.children.toMutableList()
                                topChildren.add(popEle)
                                it.children = topChildren.toTypedArray()
                            }

                        }
                    }
                }


                // Event types other than START_TAG and END_TAG, such as text, are passed over
                // here.
                eventType = xmlPullParser.next()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                // Any parse or read error ends the walk, and the method returns null.
                break@using
            } catch (e: IOException) {
                e.printStackTrace()
                break@using
            }
        }
        return null
    }

    private fun parseElement(xmlPullParser: XmlPullParser, childElement: Element) {

        val tagName = xmlPullParser.name
        childElement.tag = tagName
        val attributes = mutableListOf<Attribute>()
        val attributeCount = xmlPullParser.attributeCount
        if (attributeCount > 0) {
            var i = 0
            while (i < attributeCount) {
                val attributeNameSpace = xmlPullParser.getAttributeNamespace(i)
                val attributeName = xmlPullParser.getAttributeName(i)
                val attributeValue = xmlPullParser.getAttributeValue(i)
                val attributeType = xmlPullParser.getAttributeType(i)
                val attribute = Attribute(
                    namespace = attributeNameSpace,
                    name = attributeName,
                    value = attributeValue,
                    type = attributeType
                )
                // i always equals the list's current size, so this appends attributes in parser
                // order.
                attributes.add(i, attribute)

                i++
            }
        }
        // Assigned even when there are no attributes, which leaves an empty array.
        childElement.attributes = attributes.toTypedArray()
    }

    fun parse(xmlPullParser: XmlPullParser): Element {
        val ele = Element()
        // The fallback keeps the non-null return type when no root element was completed.
        val result = parseChildren(xmlPullParser) ?: ele
        Logger.log("XmlParser THE FINAL DATA-> $result")
        return result
    }
}
