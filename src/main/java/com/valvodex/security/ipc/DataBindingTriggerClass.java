/*
 * Empty class whose only content is the androidx BindingBuildInfo annotation.
 */
package com.valvodex.security.ipc;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo

public class DataBindingTriggerClass {
}
