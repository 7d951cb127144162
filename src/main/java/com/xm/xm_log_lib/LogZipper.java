/*
 * Packs the top-level entries of a directory into a password-protected zip, encrypting each entry
 * with AES at 256-bit key strength and storing it at the no-compression level. The public entry
 * point turns any failure into a false result, so callers only learn whether the archive was
 * written.
 */
package com.xm.xm_log_lib;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Log 文件的压缩
 */

public abstract class LogZipper {
    /**
     * 压缩文件
     */
    public static boolean zipDirectory(String directoryPath, String zipFileName, String pwd) {
        // Every exception from writing, including a null password or an unreadable directory, is
        // printed and reported as false rather than thrown.
        try {
            writeZip(directoryPath, zipFileName, pwd);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void writeZip(String directoryPath, String zipFileName, String pwd) throws Exception {
        // The password is applied to every entry through the shared parameters below, so a null
        // pwd fails here before any file is touched.
        ZipFile zipFile = new ZipFile(zipFileName, pwd.toCharArray());
        ZipParameters zipParameters = new ZipParameters();
        zipParameters.setCompressionMethod(CompressionMethod.DEFLATE);
        zipParameters.setCompressionLevel(CompressionLevel.NO_COMPRESSION);
        zipParameters.setEncryptFiles(true);
        zipParameters.setEncryptionMethod(EncryptionMethod.AES);
        zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        // 将文件添加到zip文件
        File directory = new File(directoryPath);
        // listFiles() returns null when the path is not a readable directory, which throws here
        // and ends up as a false result from zipDirectory.
        for (File file : directory.listFiles()) {
            // Subdirectories are added whole with their contents, and plain files are added one by
            // one, all with the same encryption settings.
            if (file.isDirectory()) {
                // 递归遍历子目录
                zipFile.addFolder(new File(file.getPath()), zipParameters);
            } else {
                // 添加文件到zip文件
                zipFile.addFile(file, zipParameters);
            }
        }
    }
}
