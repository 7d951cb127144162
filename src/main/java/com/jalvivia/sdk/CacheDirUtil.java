/*
 * Returns the path of the SDK cache directory and creates it if absent. The directory sits under
 * the app's external files dir when external storage is mounted, and under its internal files dir
 * otherwise.
 */
package com.jalvivia.sdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * sdk 内部生成的缓存目录
 */
public abstract class CacheDirUtil {

    public static String getCacheDir(Context context) {
        // A null context yields an empty string, and no directory is created.
        if (context == null) {
            return "";
        }
        String save_path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//如果有外部内存并且正常
            save_path = context.getExternalFilesDir("/cache").getAbsolutePath();
        } else {
            save_path = context.getFilesDir() + File.separator + "/cache";
        }
        File tempFile = new File(save_path);
        if (!tempFile.exists()) {//不存在
            tempFile.mkdirs();//创建目录
        }
        return save_path;
    }
}
