/*
 * Sets the display rotation of an MP4 file in place on a background thread and reports through the
 * callback: true on success, false on any exception. The first track's header gets a rotation
 * matrix for 90, 180 or 270, and any other value keeps the existing matrix. The whole file is
 * written to path plus "_a", then the original is deleted and the copy renamed onto it.
 */
package com.jalvivia.sdk.utlis;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.googlecode.mp4parser.util.Matrix;
import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.interfaces.Mp4RotateCallback;
import com.jalvivia.sdk.log.LogCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

public class MP4RotateUtil {

    public static void  toRotateMP4(String path, VideoRotate videoRotate, Mp4RotateCallback mp4RotateCallback){

        new Thread(){
            @Override
            public void run() {
                try {
                    File file = new File(path);
                    String fileName = file.getName();
                    File dest = new File(path+"_a");
                    IsoFile isoFile = new IsoFile(path);
                    try {
                    List<TrackBox> trackBoxes = isoFile.getMovieBox().getBoxes(TrackBox.class);
                    // Only the first track box is changed; a file with no tracks throws here and
                    // reports false.
                    TrackBox trackBox = trackBoxes.get(0);
                    TrackHeaderBox trackHeaderBox = trackBox.getTrackHeaderBox();

                    trackHeaderBox.getWidth();
                    trackHeaderBox.getHeight();

                    switch (videoRotate.getValue()){
                        case 270:
                            trackHeaderBox.setMatrix(Matrix.ROTATE_270); //逆时针旋转90度
                            break;
                        case 90:
                            trackHeaderBox.setMatrix(Matrix.ROTATE_90);
                            break;
                        case 180:
                            trackHeaderBox.setMatrix(Matrix.ROTATE_180);
                            break;
                    }

                    // 写入临时文件后替换原文件
                    FileChannel fc = new FileOutputStream(dest).getChannel();
                    try {
                        isoFile.getBox(fc);
                        fc.close();
                    } catch (Exception e) {
                        fc.close();
                        dest.delete();
                        throw e;
                    }
                    } finally {
                        // Closed in every case, before the original is deleted and replaced.
                        isoFile.close();
                    }
                    // If the original cannot be deleted, the copy is removed, so the file stays
                    // unrotated and the callback gets false.
                    if (!file.delete()) {
                        dest.delete();
                        throw new IOException("cannot delete " + path);
                    }
                    // A failed rename leaves the rotated data only in the _a file, because the
                    // original is already gone.
                    if (!dest.renameTo(file)) {
                        throw new IOException("cannot rename " + dest.getPath());
                    }
                    LogCodec.log("mp4 rotate success");
                    mp4RotateCallback.onResult(true);
                }catch (Exception ex){
                    ex.printStackTrace();
                    mp4RotateCallback.onResult(false);
                }

            }
        }.start();

    }
}
