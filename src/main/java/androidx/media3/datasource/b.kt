/*
 * Loads data for three unrelated jobs, chosen by mode when call() runs. Mode 0 reads a URI fully
 * through the loader's data source and decodes the bytes into a bitmap with the loader's options.
 * Mode 1 empties a BufferedDiskCache. Any other mode runs a delegate Callable under a thread name
 * taken from a supplier. The constructor arguments are cast according to mode, so they must match
 * it or call() throws ClassCastException; mode 1 ignores primary.
 */
package androidx.media3.datasource

import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.instrumentation.FrescoInstrumenter
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import java.util.concurrent.Callable

class b(val mode: Int, val primary: Any, val secondary: Any) :
    Callable<Any?> {
    override fun call(): Any? {
        return when (mode) {
            // Reads the whole data source into memory and decodes it as a bitmap.
            0 -> {
                val bitmapLoader = primary as DataSourceBitmapLoader
                val uri = secondary as Uri
                val dataSource: DataSource = bitmapLoader.b.a()
                val options: BitmapFactory.Options? = bitmapLoader.c
                try {
                    dataSource.open(DataSpec(uri))
                    // The buffer starts at 1024 bytes and doubles only when full. For a 1500-byte
                    // source, the first read fills 1024 bytes and the buffer grows to 2048. The
                    // next read adds 476, then read returns -1 and the copy trims to 1500.
                    var data = ByteArray(1024)
                    var totalBytes = 0
                    var bytesRead = 0
                    while (true) {
                        // Only a -1 from read ends the loop, so a read that returns 0 just loops
                        // again.
                        if (bytesRead != -1) {
                            // Growing before each read keeps the requested length above zero once
                            // the buffer has filled exactly.
                            if (totalBytes == data.size) {
                                data = data.copyOf(data.size * 2)
                            }
                            bytesRead = dataSource.read(data, totalBytes, data.size - totalBytes)
                            if (bytesRead != -1) {
                                totalBytes += bytesRead
                            }
                        } else {
                            break
                        }
                    }
                    // Trimming to totalBytes keeps the unused tail of the buffer out of the
                    // decoder's input.
                    val finalData = data.copyOf(totalBytes)
                    return BitmapUtil.a(finalData, finalData.size, options as BitmapFactory.Options?)
                } finally {
                    // Close runs even when open, read or decode throws, so the data source is
                    // released on every path.
                    dataSource.close()
                }
            }

            // Calls caller.g.a() and then clears caller.a; this branch always returns null.
            1 -> {
                val caller = secondary as BufferedDiskCache
                val lock = BufferedDiskCache.h
                FrescoInstrumenter.a
                try {
                    caller.g.a()
                    caller.a.clearAll()
                } finally {
                    FrescoInstrumenter.a
                }
                return null
            }

            // Runs the delegate with a temporarily renamed thread.
            else -> {
                val nameSupplier = primary as Supplier<String>
                val delegate = secondary as Callable<*>
                val currentThread = Thread.currentThread()
                val oldName = currentThread.name
                // The return value gates the restore, so the old name is put back only when this
                // rename reported success.
                val nameChanged = Callables.a(nameSupplier.get(), currentThread)
                try {
                    // The try is the branch's value, so the delegate's result becomes call()'s
                    // result; the finally still restores the name if the delegate throws.
                    delegate.call()
                } finally {
                    if (nameChanged) {
                        Callables.a(oldName, currentThread)
                    }
                }
            }
        }
    }
}
