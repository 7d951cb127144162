/*
 * Gives the picture-selector library a usable file path for each chosen item, copying content URIs
 * and passing other inputs back unchanged as both key and value.
 */
package com.valvodex.modular.widget.pictureselector;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/**
 * 将选中的资源路径转换为沙盒文件路径
 */
public class MeSandboxFileEngine implements UriToFileTransformEngine {
    @Override
    public void onUriToFileAsyncTransform(Context context, String input,String input_type, OnKeyValueResultCallbackListener call) {
        // Only content URIs are copied, with the type string handed to the copy. The result comes
        // back from copyUriToFile, and call is invoked directly here, so the copy runs on the
        // calling thread.
        if(PictureMimeType.isContent(input)){
            call.onCallback(input,PickDocumentUtil.INSTANCE.copyUriToFile(context,input,input_type));
        }else{
            call.onCallback(input,input);
        }

    }
}
