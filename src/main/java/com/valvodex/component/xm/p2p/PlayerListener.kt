/*
 * Listener interface in the p2p player package that declares no callbacks.
 */
package com.valvodex.component.xm.p2p

interface PlayerListener {

}
