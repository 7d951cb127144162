// Stand-in for androidx.databinding (runtime not served on Maven Central): the app's merged mapper, which the
// data binding build writes; it starts from the app module's mapper, which names the others.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.valvodex.security.ipc.DataBinderMapperImpl");
    }
}
