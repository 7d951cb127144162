// Stand-in for the data binding mapper of com.chad.library (BaseRecyclerViewAdapterHelper): it binds no layouts.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
