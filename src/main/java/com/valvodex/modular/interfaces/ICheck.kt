/*
 * Declares ICheck, an empty interface with no members of its own.
 */
package com.valvodex.modular.interfaces

interface ICheck
