/*
 * Declares an empty ViewModel that holds no state of its own.
 */
package com.valvodex.messgecenter.statevm

import androidx.lifecycle.ViewModel

class MessageCenterStateHolder : ViewModel()
