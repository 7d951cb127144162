/*
 * Builds room-management API requests (listing, adding, renaming, dismissing and sorting rooms,
 * changing a room's background, fetching room data and getting an upload signature) and hands each
 * to the inherited async helpers together with the class the reply should be read into. Each
 * method fills a fresh params object with its post fields and reports its outcome only through the
 * listener it is given. The class keeps no per-call state, only action-name constants.
 */
package com.calverex.sdk.home;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.home.bean.RoomResponseBean;
import com.calverex.sdk.home.bean.StorageSignV3;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.RoomInfoBean;

import helpers.RequestLogUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomBusiness extends Business {
    /**
     * Action names sent to the server. Each method pairs one with its own version string; for
     * example, listing uses 3.0 and adding uses 2.0.
     */
    public static final String ROOM_LIST = "thing.m.room.list";
    public static final String ROOM_ADD = "thing.m.room.add";
    public static final String ROOM_UPDATE = "thing.m.room.update";
    public static final String ROOM_DISMISS = "thing.m.room.dismiss";
    public static final String ROOM_DATA_LIST = "m.life.app.room.data.list";
    public static final String ROOM_SORT = "thing.m.room.sort";

    public void getRoomInfo(long spaceId, long roomId, ResultListener<RoomInfoBean> resultListener) {
        // Session-built params with the trailing flag set to true. The room is identified by its
        // roomId plus the space id sent under gid.
        ThingApiParams params = RequestLogUtil.buildSessionParams(ROOM_DATA_LIST, "2.0", true);
        params.putPostData("roomId", roomId);
        params.putPostData("gid", spaceId);
        asyncRequest(params, RoomInfoBean.class, resultListener);
    }

    public void updateRoomName(long spaceId, String roomName, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(ROOM_UPDATE, "1.0");
        com.google.android.gms.internal.mlkit_common.a_2.r(spaceId, apiParams, "roomId", "name", roomName);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void dismissRoom(long spaceId, ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(ROOM_DISMISS, "2.0");
        // The single id argument is posted under the roomId key.
        apiParams.putPostData("roomId", spaceId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    public void updateRoomBackground(long roomId, String background, ResultListener<String> resultListener) {
        ApiParams apiParams = RequestLogUtil.buildSessionParams("thing.m.room.background.update", "1.0", true);
        com.google.android.gms.internal.mlkit_common.a_2.r(roomId, apiParams, "roomId", "background", background);
        asyncRequest(apiParams, String.class, resultListener);
    }

    public void getUploadSign(String uploadFileName, ResultListener<StorageSignV3> listener) {
        ThingApiParams params = RequestLogUtil.buildSessionPostParams("thing.m.storage.upload.sign", "3.0", true, "uploadFileName", uploadFileName);
        // These fixed fields describe the signature as a PUT upload of an image for room use. The
        // file name was already added when the params were built.
        params.putPostData("type", "image");
        params.putPostData("method", "PUT");
        params.putPostData("biz", "room");
        asyncRequest(params, StorageSignV3.class, listener);
    }

    public void listRooms(long spaceId, ResultListener<ArrayList<RoomResponseBean>> resultListener) {
        ApiParams apiParams = new ApiParams(ROOM_LIST, "3.0");
        apiParams.putPostData("gid", spaceId);
        // The reply is a list, so the array helper is used and each element is read as a
        // RoomResponseBean.
        asyncArrayList(apiParams, RoomResponseBean.class, resultListener);
    }

    public void addRoom(RoomBean roomBean, long gid, ResultListener<RoomResponseBean> resultListener) {
        ApiParams apiParams = new ApiParams(ROOM_ADD, "2.0");
        apiParams.putPostData("name", roomBean.getName());
        // Background is optional. When it is null the key is left out entirely, so the server
        // receives only name and gid.
        if (roomBean.getBackground() != null) {
            apiParams.putPostData("background", roomBean.getBackground());
        }
        apiParams.putPostData("gid", gid);
        asyncRequest(apiParams, RoomResponseBean.class, resultListener);
    }

    public void sortRooms(List<Long> roomIds, ResultListener<ArrayList<RoomResponseBean>> resultListener) {
        // The ids are serialized to a JSON array string, so [3, 7] becomes "[3,7]" and the list
        // order is the order sent.
        ApiParams p = RequestLogUtil.buildPostParams(ROOM_SORT, "1.0", "ids", JSON.toJSON(roomIds).toString());
        asyncArrayList(p, RoomResponseBean.class, resultListener);
    }
}
