package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up (the data-binding build tool writes this class in an app build):
 * it hands the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brirevio.design.digital.businessadsmaker.DataBinderMapperImpl());
  }
}
