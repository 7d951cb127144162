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
    public void a(Context context, final ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = new Luban.Builder(context);
        builder.c(source);
        // The builder fields here are assigned directly, not through setters.
        builder.c = 500;
        builder.d= new OnRenameListener() {
            @Override
            public String a(String filePath) {

                // The extension keeps its dot, and ".jpg" is used when the path has no dot.
                // Example: "/x/a.png" gives ".png".
                int i = filePath.lastIndexOf(".");
                String extension = i != -1 ? filePath.substring(i) : ".jpg";
                return DateUtils.getCreateFileName("CMP_")+extension;
            }
        };

        builder.f = new CompressionPredicate() {
            @Override
            public boolean b(String path) {
                // A path ending in ".gif" in any letter case is excluded, unless the first check
                // already returned true.
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                    return true;
                }
                return !(path.toLowerCase().endsWith(".gif"));
            }
        };

        builder.e = new OnCompressListener() {
            @Override
            public void onStart() { }

            @Override
            public void a(File compressFile, int index) {
                if (call != null) {
                    // index points back into source. content URIs are reported as the full URI
                    // string; other schemes report only the path.
                    Uri uri = source.get(index);
                    String availablePath = Objects.equals(uri.getScheme(), "content") ? uri.toString() : uri.getPath();
                    call.a(availablePath, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void b(int index, Throwable e) {
                // On failure the original path is reported with a null result. When call is null,
                // results are dropped.
                if (call != null) {
                    Uri uri = source.get(index);
                    String availablePath = Objects.equals(uri.getScheme(), "content") ? uri.toString() : uri.getPath();
                    call.a(availablePath, null);
                }
            }
        };
        builder.b = PickDocumentUtil.getCacheDirectory(context).getPath();
        builder.a();
    }
}
