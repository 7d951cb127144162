// Stand-in for Matter's (CHIP) read/subscribe report callback; the stand-in controller only ever
// reports the failure of a read.
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;

public interface ReportCallback {
    void onError(ChipAttributePath attributePath, ChipEventPath eventPath, Exception e);
}
