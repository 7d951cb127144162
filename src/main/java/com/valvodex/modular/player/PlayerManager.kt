/*
 * Declares a class holding no state and no methods.
 */
package com.valvodex.modular.player

class PlayerManager {
}
