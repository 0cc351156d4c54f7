/* Stand-in for the data-binding runtime (androidx.databinding, not served): the build-generated root mapper; it registers the app's mapper, com.melnerio.consumer.DataBinderMapperImpl, found by name. */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.melnerio.consumer.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            // Loads the app mapper by name; the generated class constructs it directly.
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + APP_MAPPER, e);
        }
    }
}
