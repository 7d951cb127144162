/*
 * Empty open base class that the API objects here extend.
 */
package com.valvodex.modular.http.api.impl

open class BaseApiImpl
