// Written in the form that the data-binding compiler gives each app; no build step here generates it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.albevex.ppmdm.DataBinderMapperImpl());
  }
}
