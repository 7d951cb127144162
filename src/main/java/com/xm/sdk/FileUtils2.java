/*
 * Static helpers to copy a stream or a file, write a string to a file, and delete old files
 * recursively. The copy helpers report results as int codes rather than throwing.
 */
package com.xm.sdk;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileUtils2 {
    /**
     * The stream is copied in 10 KB chunks until read returns 0 or less. Returns 0 on success or
     * -2 on any exception, and leaves both streams open for the caller.
     */
    public static int copyStream(InputStream inputStream, OutputStream outputStream) {
        byte[] buff = new byte[10240];

        try {
            int readlen;
            while((readlen = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, readlen);
            }
            outputStream.flush();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
    }
    /**
     * Overwrites the file with the string's bytes in the platform default charset. Errors are only
     * printed.
     */
    public static void writeStringToFile(String path, String content) {

        File file = new File(path);
        FileOutputStream out = null;
        try {
            Log.e("tag", "-------" + file.exists());
            out = new FileOutputStream(file);
            out.write(content.getBytes());
            out.flush();
            Log.e("tag", "-------ok");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static int copyFile(String inpath, String tarpath) {
        // -1 means a file could not be opened. Otherwise the result of copyStream is returned, and
        // a failed close of the output turns a success into -2.
        int ret = -1;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(inpath);
            fos = new FileOutputStream(tarpath);
            ret = copyStream(fis, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ret == 0) ret = -2;
                }
            }
        }
        return ret;
    }
    /**
     * timeout is in hours, and 0 deletes everything. For example, 24 gives 24*60*60*1000 =
     * 86,400,000 ms. The 60L keeps the product in long arithmetic.
     */
    public static void deleteExpiredFiles(File file, final int timeout) {
        if (file == null) return;
        try {
            if (file.isFile()) {
                try {
                    if (timeout == 0) {
                        file.delete();
                    } else if (System.currentTimeMillis() - file.lastModified() > timeout * 60L * 60 * 1000) {
                        file.delete();
                    }
                } catch (Exception e) {
                    return;
                }
                return;
            }
            if (!file.isDirectory()) return;

            File[] childFiles = file.listFiles();
            for (File childFile : childFiles) {
                deleteExpiredFiles(childFile, timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // the directory itself, once its children are handled
        try {
            // The directory is checked after its children are processed. File.delete removes only
            // an empty directory, so it stays if any child was kept.
            if (timeout == 0) {
                file.delete();
            } else if (System.currentTimeMillis() - file.lastModified() > timeout * 60L * 60 * 1000) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }
}
