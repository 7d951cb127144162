// Stand-in for the mini-app container's fragment service (part of the device-cloud SDK, not of this
// app): hands out the page of a mini app by its code and hears when its tab is entered or left.
package com.gzl.smart.gzlminiapp.open.api;

import androidx.fragment.app.Fragment;
import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppFragmentService extends MicroService {
    public abstract Fragment getMiniAppFragment(String uniqueCode);

    public abstract void onEnter(String uniqueCode);

    public abstract void onLeave(String uniqueCode);
}
