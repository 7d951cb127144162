// Stand-in for androidx.databinding (runtime not served on Maven Central): the app's merged mapper, which the
// data binding build writes; it starts from the app module's mapper, which names the others. Each module's
// mapper is named here as well, so that a module whose mapper is in the program is found while another
// module keeps the app's mapper out.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.valvodex.security.ipc.DataBinderMapperImpl");
        addMapper("androidx.databinding.library.baseAdapters.DataBinderMapperImpl");
        addMapper("com.valvodex.devices.DataBinderMapperImpl");
        addMapper("com.valvodex.facerecognition.DataBinderMapperImpl");
        addMapper("com.valvodex.home.DataBinderMapperImpl");
        addMapper("com.valvodex.messgecenter.DataBinderMapperImpl");
        addMapper("com.valvodex.modular.DataBinderMapperImpl");
        addMapper("com.valvodex.module.sso.DataBinderMapperImpl");
        addMapper("com.valvodex.setting.DataBinderMapperImpl");
        addMapper("com.valvodex.universal.DataBinderMapperImpl");
        addMapper("com.chad.library.DataBinderMapperImpl");
        addMapper("com.drake.brv.DataBinderMapperImpl");
    }
}
