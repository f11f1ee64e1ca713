// Stand-in for RxHttp's ParameterizedTypeImpl, written from the app's callers: builds raw<args...> types.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a raw class and copied type arguments; owner type is always null.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> rawType;
    private final Type[] args;

    private ParameterizedTypeImpl(Class<?> rawType, Type[] args) {
        this.rawType = rawType;
        this.args = args;
    }

    public static ParameterizedType get(Class<?> rawType, Type... args) {
        return new ParameterizedTypeImpl(rawType, args.clone());
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
