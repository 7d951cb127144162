// Stand-in for com.drake.brv (BRV, served only from jitpack): its data binding mapper, which binds no layouts.
package com.drake.brv

import androidx.databinding.DataBinderMapper

class DataBinderMapperImpl : DataBinderMapper()
