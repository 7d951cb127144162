// Stand-in for CameraX's TagBundle (androidx.camera, not served on Maven Central): the tags a capture request
// carries, each under its key.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class TagBundle {
    private final Map<String, Object> tags;

    public TagBundle(Map<String, Object> tags) {
        this.tags = new HashMap<>(tags);
    }

    /** The tag kept under the key, or null. */
    public Object a(String key) {
        return tags.get(key);
    }
}
