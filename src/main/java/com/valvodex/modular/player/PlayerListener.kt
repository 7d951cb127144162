/*
 * Declares an interface with no members to implement.
 */
package com.valvodex.modular.player

interface PlayerListener
