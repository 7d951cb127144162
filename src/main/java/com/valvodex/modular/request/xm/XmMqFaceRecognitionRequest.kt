/*
 * Declares an empty class with no members, fields or behaviour of its own.
 */
package com.valvodex.modular.request.xm

class XmMqFaceRecognitionRequest
