/*
 * Compresses picked images with Luban and reports each result back to the picture-selector
 * library. onStartCompress sets up one Luban run over all source URIs: a size threshold, output
 * naming, a filter that decides which paths get compressed, the cache directory for output, and a
 * listener that maps each result back to its source by index. The callback key is the source's
 * content URI string or file path, and the value is the compressed file's path, or null when
 * compression failed.
 */
package com.valvodex.modular.widget.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {


    @Override
    public void onStartCompress(Context context, final ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = Luban.with(context);
        builder.load(source);
        // Luban leaves files no larger than this threshold, given in KB, uncompressed.
        builder.ignoreBy(500);
        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {

                // Keeps the text from the last dot as the extension, or .jpg when there is no dot.
                // Example: img.png becomes a name built by getCreateFileName with the CMP_ prefix,
                // followed by .png.
                int i = filePath.lastIndexOf(".");
                String extension = i != -1 ? filePath.substring(i) : ".jpg";
                return DateUtils.getCreateFileName("CMP_")+extension;
            }
        });

        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Returning true means the path is compressed. A path that passes the first test
                // is always compressed; any other path is compressed unless it ends in .gif, in
                // any letter case.
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                    return true;
                }
                return !(path.toLowerCase().endsWith(".gif"));
            }
        });

        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(int index, File compressFile) {
                if (call != null) {
                    // The index is the position in source, so the key matches what the caller
                    // passed in: content URIs as their full string, other schemes as their path.
                    Uri uri = source.get(index);
                    String availablePath = Objects.equals(uri.getScheme(), "content") ? uri.toString() : uri.getPath();
                    call.onCallback(availablePath, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(int index, Throwable e) {
                if (call != null) {
                    Uri uri = source.get(index);
                    String availablePath = Objects.equals(uri.getScheme(), "content") ? uri.toString() : uri.getPath();
                    // A null value reports failure for that source, and the callback is still
                    // made.
                    call.onCallback(availablePath, null);
                }
            }
        });
        builder.setTargetDir(PickDocumentUtil.INSTANCE.getCacheDirectory(context).getPath());
        builder.launch();
    }
}
