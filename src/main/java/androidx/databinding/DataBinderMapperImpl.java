/*
 * The package-private constructor leaves creation to code in androidx.databinding; it registers
 * exactly one mapper, the app's.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates (the data binding compiler generates it for an
 * app): it hands every layout on to the app's mapper, which lists the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valrolio.android.DataBinderMapperImpl());
  }
}
