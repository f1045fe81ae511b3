/*
 * Gives data binding one mapper, which merges in the app module's own mapper when it is
 * constructed.
 */
package androidx.databinding;

/**
 * What a data-binding build generates: DataBindingUtil's mapper, merging the app's mapper and its
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.pelnelio.fakegpslocation.DataBinderMapperImpl());
  }
}
