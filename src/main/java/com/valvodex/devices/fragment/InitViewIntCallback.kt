/*
 * A shared (Int) -> Unit callback that ignores its argument.
 */
package com.valvodex.devices.fragment

val intIgnoringCallback: (Int) -> Unit = { }
