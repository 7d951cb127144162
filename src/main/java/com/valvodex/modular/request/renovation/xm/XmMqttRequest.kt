/*
 * Holds an empty XmMqttRequest class with no members or behaviour.
 */
package com.valvodex.modular.request.renovation.xm

class XmMqttRequest
