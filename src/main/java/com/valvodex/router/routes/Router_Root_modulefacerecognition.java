/*
 * Registers the face-recognition screens into a map supplied by the caller. Each entry is keyed by
 * its route path and built by RouteMeta.build as a FRAGMENT in the nv_face_recognition group, with
 * 0 as the last argument. loadInto keeps no state of its own and only writes into the map it
 * receives. Calling it again puts the same thirteen keys and replaces their values with the
 * results of new build calls.
 */
package com.valvodex.router.routes;

import com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment;
import com.valvodex.facerecognition.fragment.AlRecognitionFragment;
import com.valvodex.facerecognition.fragment.ClippingImageFragment;
import com.valvodex.facerecognition.fragment.DeleteFaceDataFragment;
import com.valvodex.facerecognition.fragment.FaceCameraFragment;
import com.valvodex.facerecognition.fragment.FaceEditFragment;
import com.valvodex.facerecognition.fragment.FaceManagementFragment;
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment;
import com.valvodex.facerecognition.fragment.FaceUploaderFragment;
import com.valvodex.facerecognition.fragment.FamiliarFacesFragment;
import com.valvodex.facerecognition.fragment.FragmentSyncFamiliarFaceData;
import com.valvodex.facerecognition.fragment.StrangeFacesFragment;
import com.valvodex.router.annotation.RouterSource;
import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IRouteRoot;

import java.util.Map;

@RouterSource
public class Router_Root_modulefacerecognition implements IRouteRoot {
  public Router_Root_modulefacerecognition() {
  }

  /**
   * Each key is repeated as the path argument, so looking up a key returns metadata whose path
   * matches it. Map.put replaces any earlier value under the same key, including one put by
   * another module's loader into a shared map. A null map fails on the first put.
   */
  public void loadInto(Map<String, RouteMeta> routes) {
    routes.put("fragment_add_familiar_face", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_add_familiar_face", "nv_face_recognition", AddFamiliarFaceFragment.class, 0));
    routes.put("fragment_ai_recognition", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_ai_recognition", "nv_face_recognition", AlRecognitionFragment.class, 0));
    // Face management's album choice clips the picked picture here.
    routes.put("fragment_clipping_image", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_clipping_image", "nv_face_recognition", ClippingImageFragment.class, 0));
    routes.put("fragment_delete_face_data", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_delete_face_data", "nv_face_recognition", DeleteFaceDataFragment.class, 0));
    // FaceCameraFragment is registered here and again two lines below. Both paths resolve to the
    // same class, but each keeps its own RouteMeta with its own path string.
    routes.put("fragment_face_camera", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_face_camera", "nv_face_recognition", FaceCameraFragment.class, 0));
    // Face management's "camera" add option names the same camera screen.
    routes.put("fragment_face_camera_choose", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_face_camera_choose", "nv_face_recognition", FaceCameraFragment.class, 0));
    routes.put("fragment_face_edit", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_face_edit", "nv_face_recognition", FaceEditFragment.class, 0));
    routes.put("fragment_face_management", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_face_management", "nv_face_recognition", FaceManagementFragment.class, 0));
    routes.put("fragment_face_management_notice", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_face_management_notice", "nv_face_recognition", FaceManagementNoticeFragment.class, 0));
    routes.put("fragment_face_uploader", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_face_uploader", "nv_face_recognition", FaceUploaderFragment.class, 0));
    routes.put("fragment_familiar_faces", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_familiar_faces", "nv_face_recognition", FamiliarFacesFragment.class, 0));
    routes.put("fragment_strange_faces", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_strange_faces", "nv_face_recognition", StrangeFacesFragment.class, 0));
    // Keys stay distinct within this method. Adding a route under a key already used here would
    // quietly replace the earlier entry, because put does not fail on a duplicate.
    routes.put("fragment_sync_familiar_face", RouteMeta.build(RouteMeta.RouteType.FRAGMENT, "fragment_sync_familiar_face", "nv_face_recognition", FragmentSyncFamiliarFaceData.class, 0));
  }
}
