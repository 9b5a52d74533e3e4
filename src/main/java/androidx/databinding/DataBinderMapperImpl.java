/*
 * Registers AppDataBinderMapper once, in the constructor, so every lookup through the merged
 * mapper reaches it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name, which the data binding compiler would
 * generate: it hands every layout on to the app's hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
