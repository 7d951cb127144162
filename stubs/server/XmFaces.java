package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import device.XmDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the XM cloud's face recognition (not part of the product), part of XmCloudEvents:
 * each camera's familiar faces (a face id the camera gave, a feature id of the cloud's, name,
 * picture path and feature), and the faces it saw (DeviceReportFace): those with no familiar face
 * of that camera are the strange ones. Pictures are files kept by XmCloudEvents. A delete of all of a camera's
 * faces and a copy of one camera's faces to others are passed on to the online cameras (XmDevice.holdFaces, the
 * cloud's link to its devices in this process), which then hold the faces the cloud holds for them.
 */
final class XmFaces {
    private static final List<String> ACTIONS = Arrays.asList("GetDeviceAllFaceFeature", "GetUnknownFaceList", "GetFaceIdCount",
            "GetFaceIdList", "GetFaceList", "GetFacePictureURL", "AddFaceFeature", "UpdateFaceFeatureInfo", "DeleteFaceFeature",
            "DeleteUnknownFace", "GetUnknownFaceFeature", "DeleteDeviceAllFaceFeature", "CopyDeviceAllFaceFeature");

    private static final class Face {
        long faceId;
        long featureId;
        String name;
        String path;
        String feature;
        long createTime;

        JsonObject json() {
            JsonObject face = new JsonObject();
            face.addProperty("face_id", faceId);
            face.addProperty("feature_id", featureId);
            face.addProperty("face_name", name);
            face.addProperty("face_path", path);
            face.addProperty("face_address", address(path));
            face.addProperty("face_feature", feature);
            face.addProperty("create_time", createTime);
            return face;
        }
    }

    /** A face a camera saw. */
    private static final class Sighting {
        String sn;
        long faceId;
        String docId;
        String path;
        String feature;
        int faceType;
        long timestamp;

        JsonObject json() {
            JsonObject face = new JsonObject();
            face.addProperty("face_id", faceId);
            face.addProperty("doc_id", docId);
            face.addProperty("face_path", path);
            face.addProperty("face_address", address(path));
            face.addProperty("face_type", faceType);
            face.addProperty("timestamp", timestamp);
            return face;
        }
    }

    private final Map<String, List<Face>> familiar = new HashMap<>();
    private final List<Sighting> seen = new ArrayList<>();
    private long lastId = 1000;

    boolean owns(String action) {
        return ACTIONS.contains(action);
    }

    /** The name of the camera's familiar face of that id, or null. */
    String name(String sn, String faceId) {
        Face face = faceId == null ? null : find(sn, Long.parseLong(faceId));
        return face == null ? null : face.name;
    }

    JsonObject report(JsonObject request) {
        Sighting sighting = new Sighting();
        sighting.sn = XmCloudEvents.text(request, "sn");
        if (sighting.sn == null) {
            return XmCloudServer.error(400, "sn is required");
        }
        sighting.faceId = XmCloudEvents.number(request, "face_id", ++lastId);
        sighting.docId = XmCloudEvents.text(request, "doc_id") != null ? XmCloudEvents.text(request, "doc_id") : UUID.randomUUID().toString();
        sighting.path = XmCloudEvents.text(request, "face_path");
        sighting.feature = XmCloudEvents.text(request, "feature");
        sighting.faceType = (int) XmCloudEvents.number(request, "face_type", 0);
        sighting.timestamp = XmCloudEvents.number(request, "timestamp", System.currentTimeMillis());
        seen.add(sighting);
        JsonObject answer = new JsonObject();
        answer.addProperty("face_id", sighting.faceId);
        answer.addProperty("doc_id", sighting.docId);
        return XmCloudServer.success(answer);
    }

    JsonObject answer(String action, JsonObject request) {
        String sn = XmCloudEvents.text(request, "sn");
        List<Face> faces = familiar.computeIfAbsent(String.valueOf(sn), key -> new ArrayList<>());
        switch (action) {
            case "GetDeviceAllFaceFeature": {
                JsonArray list = new JsonArray();
                faces.forEach(face -> list.add(face.json()));
                return page(list, list.size());
            }
            case "GetFacePictureURL": {
                // One new picture's place: the app puts the bytes at upload_path, the camera fetches them from down_path.
                String path = "face/" + sn + "/" + UUID.randomUUID() + ".jpg";
                JsonObject payload = new JsonObject();
                payload.addProperty("content_type", "image/jpeg");
                payload.addProperty("face_path", path);
                payload.addProperty("down_path", address(path));
                payload.addProperty("upload_path", address(path));
                return XmCloudServer.success(payload);
            }
            case "AddFaceFeature": {
                String given = XmCloudEvents.text(request, "face_id");
                Face face = new Face();
                face.faceId = given == null || !given.matches("\\d+") ? ++lastId : Long.parseLong(given);
                faces.removeIf(held -> held.faceId == face.faceId);
                face.featureId = ++lastId;
                face.name = XmCloudEvents.text(request, "face_name");
                face.path = XmCloudEvents.text(request, "face_path");
                face.feature = XmCloudEvents.text(request, "face_feature");
                face.createTime = System.currentTimeMillis();
                faces.add(face);
                return XmCloudServer.success(null);
            }
            case "UpdateFaceFeatureInfo": {
                // The face of that id, else the one stored at that path (a new photo's edit sends the camera's new id); it keeps the id sent.
                long faceId = XmCloudEvents.number(request, "face_id", -1);
                String path = XmCloudEvents.text(request, "face_path");
                Face byId = find(sn, faceId);
                Face face = byId != null ? byId
                        : faces.stream().filter(held -> held.path != null && held.path.equals(path)).findFirst().orElse(null);
                if (face == null) {
                    return XmCloudServer.error(404, "no such face");
                }
                face.faceId = request.has("face_id") ? faceId : face.faceId;
                face.name = request.has("face_name") ? XmCloudEvents.text(request, "face_name") : face.name;
                face.path = request.has("face_path") ? XmCloudEvents.text(request, "face_path") : face.path;
                return XmCloudServer.success(null);
            }
            case "DeleteFaceFeature": {
                long faceId = XmCloudEvents.number(request, "face_id", -1);
                long featureId = XmCloudEvents.number(request, "feature_id", -1);
                if (!faces.removeIf(face -> face.faceId == faceId || face.featureId == featureId)) {
                    return XmCloudServer.error(404, "no such face");
                }
                return XmCloudServer.success(null);
            }
            case "DeleteDeviceAllFaceFeature": {
                // The camera drops its faces as the cloud tells it: about a second each.
                JsonObject payload = new JsonObject();
                payload.addProperty("estimated_time", Math.max(1, faces.size()));
                faces.clear();
                tell(sn, faces);
                return XmCloudServer.success(payload);
            }
            case "CopyDeviceAllFaceFeature": {
                JsonObject src = request.getAsJsonObject("src");
                List<Face> from = familiar.getOrDefault(XmCloudEvents.text(src, "sn"), new ArrayList<>());
                for (com.google.gson.JsonElement dest : request.getAsJsonArray("dests")) {
                    List<Face> to = familiar.computeIfAbsent(XmCloudEvents.text(dest.getAsJsonObject(), "sn"), key -> new ArrayList<>());
                    to.clear();
                    for (Face face : from) {
                        Face copy = new Face();
                        copy.faceId = face.faceId;
                        copy.featureId = ++lastId;
                        copy.name = face.name;
                        copy.path = face.path;
                        copy.feature = face.feature;
                        copy.createTime = System.currentTimeMillis();
                        to.add(copy);
                    }
                    tell(XmCloudEvents.text(dest.getAsJsonObject(), "sn"), to);
                }
                return XmCloudServer.success(null);
            }
            case "DeleteUnknownFace": {
                String docId = XmCloudEvents.text(request, "doc_id");
                long faceId = XmCloudEvents.number(request, "face_id", -1);
                seen.removeIf(sighting -> sighting.sn.equals(sn) && (docId != null ? docId.equals(sighting.docId) : sighting.faceId == faceId));
                return XmCloudServer.success(null);
            }
            case "GetUnknownFaceFeature": {
                String docId = XmCloudEvents.text(request, "doc_id");
                long timestamp = XmCloudEvents.number(request, "timestamp", -1);
                for (Sighting sighting : seen) {
                    if (sighting.sn.equals(sn) && (docId != null ? docId.equals(sighting.docId) : sighting.timestamp == timestamp)) {
                        JsonObject payload = new JsonObject();
                        payload.addProperty("face_id", sighting.faceId);
                        payload.addProperty("timestamp", sighting.timestamp);
                        payload.addProperty("feature", sighting.feature);
                        return XmCloudServer.success(payload);
                    }
                }
                return XmCloudServer.error(404, "no such face");
            }
            case "GetUnknownFaceList": {
                List<Sighting> found = seen(request, true);
                return page(json(found, XmCloudEvents.number(request, "size", found.size())), found.size());
            }
            case "GetFaceIdCount": {
                Set<Long> ids = new LinkedHashSet<>();
                seen(request, true).forEach(sighting -> ids.add(sighting.faceId));
                JsonObject payload = new JsonObject();
                payload.addProperty("count", ids.size());
                return XmCloudServer.success(payload);
            }
            case "GetFaceIdList": {
                long faceId = XmCloudEvents.number(request, "face_id", 0);
                List<Sighting> found = seen(request, false);
                found.removeIf(sighting -> sighting.faceId != faceId);
                return page(json(found, XmCloudEvents.number(request, "size", found.size())), found.size());
            }
            default: {
                // GetFaceList: the faces the cameras saw in the range, one each, familiar ones with their names.
                Map<Long, JsonObject> byId = new java.util.LinkedHashMap<>();
                for (Sighting sighting : seen(request, false)) {
                    JsonObject face = byId.computeIfAbsent(sighting.faceId, id -> sighting.json());
                    Face known = find(sighting.sn, sighting.faceId);
                    if (known != null) {
                        face.addProperty("face_name", known.name);
                    }
                }
                return page(json(byId.values(), XmCloudEvents.number(request, "size", byId.size())), byId.size());
            }
        }
    }

    /** The faces seen on sn or devices within [start_time, end_time] (strange ones only, or all), by sort (0 newest first). */
    private List<Sighting> seen(JsonObject request, boolean strangeOnly) {
        Set<String> devices = XmCloudEvents.texts(request, "devices");
        if (request.has("sn")) {
            devices.add(XmCloudEvents.text(request, "sn"));
        }
        long start = XmCloudEvents.number(request, "start_time", 0);
        long end = XmCloudEvents.number(request, "end_time", Long.MAX_VALUE);
        List<Sighting> found = new ArrayList<>();
        for (Sighting sighting : seen) {
            if (devices.contains(sighting.sn) && sighting.timestamp >= start && sighting.timestamp <= end
                    && !(strangeOnly && find(sighting.sn, sighting.faceId) != null)) {
                found.add(sighting);
            }
        }
        Comparator<Sighting> byTime = Comparator.comparingLong(sighting -> sighting.timestamp);
        found.sort(XmCloudEvents.number(request, "sort", 0) == 0 ? byTime.reversed() : byTime);
        return found;
    }

    /** Tells the online camera of sn to hold these faces, their ids and features, instead of its own (an offline one is not reached). */
    private static void tell(String sn, List<Face> faces) {
        XmDevice camera = XmDevice.online(sn);
        if (camera != null) {
            Map<Integer, String> held = new HashMap<>();
            faces.stream().filter(face -> face.feature != null).forEach(face -> held.put((int) face.faceId, face.feature));
            camera.holdFaces(held);
        }
    }

    private Face find(String sn, long faceId) {
        for (Face face : familiar.getOrDefault(sn, new ArrayList<>())) {
            if (face.faceId == faceId) {
                return face;
            }
        }
        return null;
    }

    private static JsonArray json(Iterable<?> items, long size) {
        JsonArray list = new JsonArray();
        for (Object item : items) {
            if (list.size() < size) {
                list.add(item instanceof Sighting ? ((Sighting) item).json() : (JsonObject) item);
            }
        }
        return list;
    }

    private static JsonObject page(JsonArray list, int total) {
        JsonObject payload = new JsonObject();
        payload.addProperty("total_size", total);
        payload.add("list", list);
        return XmCloudServer.success(payload);
    }

    /** A picture path's address on this host (a full address stays as it is). */
    private static String address(String path) {
        return path == null || path.contains("://") ? path : XmCloudEvents.fileUrl(path);
    }
}
