/*
 * Empty payload type; each ReportEventData gets a new instance by default.
 */
package com.valvodex.modular.http.bean

class ReportEventPayload
