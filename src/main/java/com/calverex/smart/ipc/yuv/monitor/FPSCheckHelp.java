/*
 * Counts how often addPer is called in each second of elapsed realtime, using a 60-slot ring. Once
 * 60 or more seconds have passed since the last print, it logs the slots and their average, then
 * clears them. Counting runs only when isDebug is true, which only the Context constructor can
 * set, from the app's debuggable flag.
 */
package com.calverex.smart.ipc.yuv.monitor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;

import com.calverex.smart.ipc.yuv.monitor.utils.log.L;

import java.util.Arrays;

public class FPSCheckHelp {
    private static final String TAG = "FPSCheckHelp";
    private int[] fpsArrays = new int[60];
    private String tag;
    private long startSecond = -1;
    private boolean isDebug;

    public FPSCheckHelp(String tag){
        isDebug = false;
        this.tag = tag;
    }


    public FPSCheckHelp(Context context,  String tag){
        try {
            isDebug =  (context.getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;}catch (Exception e){
            isDebug = false;
        }
        this.tag = tag;
    }

    public void addPer(){
        if(!isDebug){
            return;
        }
        long dataSource = SystemClock.elapsedRealtime();
        long currentSecond = (dataSource / 1000);
        // The slot is the second modulo 60; for example, 125,400 ms gives second 125 and slot 5.
        int idx = (int)(currentSecond % 60);
        fpsArrays[idx] ++;
        if(currentSecond - startSecond >= 60){
            print();
            startSecond = currentSecond;
        }
    }

    public void print(){
        L.d(TAG, "print: " + tag + "_fpsArrays: " + Arrays.toString(fpsArrays));
        int sumValue = 0;
        for (int i = 0; i < fpsArrays.length; i++) {
            sumValue += fpsArrays[i];
            fpsArrays[i] = 0;
        }
        // Integer division over all 60 slots, so a total of 1,519 logs an average of 25.
        L.d(TAG, "print: " + tag + "_" + "average: " + (sumValue / fpsArrays.length));
    }
}
