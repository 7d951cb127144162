// Stand-in for Matter's (CHIP) attribute write callback; the stand-in controller only ever reports
// the failure of a write.
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;

public interface WriteAttributesCallback {
    void onError(ChipAttributePath attributePath, Exception e);
}
