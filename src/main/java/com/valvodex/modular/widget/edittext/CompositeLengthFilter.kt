/*
 * Caps the field at the inherited max of 20 units, counted as the elements returned by
 * splitGraphemes rather than as chars. Returns an empty string when no room is left, a shortened
 * copy of the input when only part of it fits, and null to accept the input unchanged.
 */
package com.valvodex.modular.widget.edittext

import android.text.InputFilter
import android.text.Spanned
import unnamed.getCharacterBoundaries
import unnamed.splitGraphemes

class CompositeLengthFilter : InputFilter.LengthFilter(20) {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destStr = dest?.toString()?.let { desc ->
            desc.splitGraphemes()
        }

        val sourceStr = source?.subSequence(start, end)?.toString()?.let { se ->
            se.splitGraphemes()
        }

       // The span being replaced is counted with getCharacterBoundaries, and that count is
       // subtracted from the existing length.
       val removeSize =  dest?.subSequence(dstart, dend)?.toString()?.let { remove ->
            remove.getCharacterBoundaries().size
        } ?: 0

        // Example: 18 existing units with none replaced give room 20 - 18 = 2, so a 5-unit paste
        // keeps only its first 2.
        val max = max - ((destStr?.size ?: 0) - removeSize)
        return when {
            /**
             * 此时已经输入达到上限了，source就返回空
             */
            max <= 0 -> {
                ""
            }
            /**
             * 未达到max，则直接将需要输入切片
             */
            max < (sourceStr?.size ?: 0) -> {
                // The units already begin at start, so none are skipped; keeps the first max
                // units.
                var realStart = start
                var skipCount = 0
                sourceStr?.forEachIndexed { index, s ->
                    if (realStart < start) {
                        realStart += s.length
                        skipCount++
                    } else{
                        return@forEachIndexed
                    }
                }
                val subEnd = max + skipCount
                var back = ""
                // getOrNull adds nothing for indices past the end of the list.
                for(index in skipCount until subEnd){
                    back += sourceStr?.getOrNull(index) ?: ""
                }
                back
            }
            else -> null
        }
    }
}
