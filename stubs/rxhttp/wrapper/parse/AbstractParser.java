// Stand-in for RxHttp's AbstractParser, written from the app's callers: a typed okhttp Response parser using Gson.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class AbstractParser<T> {
    private static final Gson GSON = new Gson();

    protected Type mType;

    /** T is read from the subclass's generic superclass, e.g. new MyParser<List<Foo>>() {}. */
    protected AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /** Reads the whole body (closing it) and parses it with Gson into type. */
    @SuppressWarnings("unchecked")
    protected <R> R convert(Response response, Type type) throws IOException {
        String body = response.body().string();
        return (R) GSON.fromJson(body, type);
    }
}
