/*
 * Declares an empty class in the CRC utilities package.
 */
package com.valvodex.baseuslibrary.utils.crc;

public class CrcCalculator {
}
