/*
 * Deletes the file at a path if it exists; a missing file is a no-op.
 */
package com.valvodex.devices.viewmodel

import java.io.File

internal class DeletePathAction(
    private val path: String
) : () -> Unit {

    override fun invoke() {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
}
