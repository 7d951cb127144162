/*
 * Function object that deletes one file and ignores whether deletion succeeded.
 */
package com.valvodex.devices.viewmodel

import java.io.File

internal class DeleteCachedFileAction(
    private val file: File
) : () -> Unit {

    override fun invoke() {
        file.delete()
    }
}
