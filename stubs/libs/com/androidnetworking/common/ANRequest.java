// Stand-in for Fast Android Networking (not served here): a built request and its three builders.
// It sends a real HTTP request through OkHttp on OkHttp's background threads (enqueue) and hands
// the outcome to the listener on the main thread:
// - GET has no body; POST sends its body parameters as application/x-www-form-urlencoded (an
//   empty form when there are none); upload sends multipart/form-data, string parts first and then
//   file parts (filename = file.getName(), MIME type guessed from that name).
// - A null parameter value and a null or missing file are skipped.
// - doNotCacheResponse() adds "Cache-Control: no-store".
// - An HTTP status of 400 or more, a failed connection or a body that does not parse ends in
//   onError(ANError). getAsString hands over the raw body, getAsJSONObject parses it with
//   new org.json.JSONObject(body), getAsObjectList reads a clean JSON array with Gson (strictly:
//   anything before or after the array is an error) into a List of the given class.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private final String method;
    private final String url;
    private final boolean noStore;
    private final Map<String, String> params;
    private final Map<String, File> files;
    private final boolean multipart;

    private ANRequest(String method, String url, boolean noStore, Map<String, String> params,
                      Map<String, File> files, boolean multipart) {
        this.method = method;
        this.url = url;
        this.noStore = noStore;
        this.params = new LinkedHashMap<>(params);
        this.files = new LinkedHashMap<>(files);
        this.multipart = multipart;
    }

    // ---------------------------------------------------------------- builders

    public static class GetRequestBuilder {
        private final String url;
        private boolean noStore;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder doNotCacheResponse() {
            noStore = true;
            return this;
        }

        public ANRequest build() {
            return new ANRequest("GET", url, noStore, new LinkedHashMap<>(), new LinkedHashMap<>(), false);
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private boolean noStore;
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /** A null key or value is skipped. The key "" is allowed (it sends "="). */
        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public PostRequestBuilder doNotCacheResponse() {
            noStore = true;
            return this;
        }

        public ANRequest build() {
            return new ANRequest("POST", url, noStore, params, new LinkedHashMap<>(), false);
        }
    }

    public static class MultiPartBuilder {
        private final String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        /** A null key or value is skipped. */
        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        /** A null file, or one that does not exist, is skipped. */
        public MultiPartBuilder addMultipartFile(String key, File file) {
            if (key != null && file != null && file.isFile()) {
                files.put(key, file);
            }
            return this;
        }

        public ANRequest build() {
            return new ANRequest("POST", url, false, params, files, true);
        }
    }

    // ---------------------------------------------------------------- results

    /** Hands over the raw response body. */
    public void getAsString(final StringRequestListener listener) {
        execute(body -> body, new Sink<String>() {
            @Override
            public void success(String value) {
                listener.onResponse(value);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** Hands over the body parsed by new JSONObject(body); anything else is an error. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(JSONObject::new, new Sink<JSONObject>() {
            @Override
            public void success(JSONObject value) {
                listener.onResponse(value);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Hands over the body, which must be a JSON array and nothing else, read by Gson into a
     * List of objectClass. The listener is raw so Kotlin callers may declare it for any List type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void getAsObjectList(final Class objectClass, final ParsedRequestListener listener) {
        execute(body -> parseList(body, objectClass), new Sink<List<Object>>() {
            @Override
            public void success(List<Object> value) {
                listener.onResponse(value);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Object> parseList(String body, Class<?> objectClass) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(body));
        reader.setLenient(false);
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            throw new IOException("Expected a JSON array but found " + reader.peek());
        }
        TypeToken<?> type = TypeToken.getParameterized(List.class, objectClass);
        List<Object> list = (List<Object>) GSON.getAdapter(type).read(reader);
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new IOException("Unexpected content after the JSON array");
        }
        return list != null ? list : new ArrayList<>();
    }

    // ---------------------------------------------------------------- transport

    private interface Parser<T> {
        T parse(String body) throws Exception;
    }

    private interface Sink<T> {
        void success(T value);

        void error(ANError error);
    }

    private <T> void execute(final Parser<T> parser, final Sink<T> sink) {
        final Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            // e.g. a malformed URL
            postError(sink, new ANError(String.valueOf(e.getMessage()), e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(sink, new ANError(e.getMessage() != null ? e.getMessage() : e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    ResponseBody rb = response.body();
                    body = rb != null ? rb.string() : "";
                } catch (IOException e) {
                    postError(sink, new ANError(e.getMessage() != null ? e.getMessage() : e.toString(), e));
                    return;
                } finally {
                    response.close();
                }
                if (response.code() >= 400) {
                    postError(sink, new ANError("HTTP " + response.code() + " " + response.message()
                            + (body.isEmpty() ? "" : ": " + body)));
                    return;
                }
                final T value;
                try {
                    value = parser.parse(body);
                } catch (Exception e) {
                    postError(sink, new ANError("Could not parse the response: " + e.getMessage(), e));
                    return;
                }
                mainHandler().post(() -> sink.success(value));
            }
        });
    }

    private static <T> void postError(final Sink<T> sink, final ANError error) {
        mainHandler().post(() -> sink.error(error));
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        if (noStore) {
            builder.header("Cache-Control", "no-store");
        }
        if ("GET".equals(method)) {
            return builder.get().build();
        }
        return builder.post(multipart ? multipartBody() : formBody()).build();
    }

    private RequestBody formBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return form.build();
    }

    private RequestBody multipartBody() {
        if (params.isEmpty() && files.isEmpty()) {
            // OkHttp cannot build a multipart body without parts; send an empty form instead.
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            MediaType type = MediaType.parse(guessMimeType(file.getName()));
            body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, type));
        }
        return body.build();
    }

    private static String guessMimeType(String name) {
        String type = null;
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            try {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            } catch (RuntimeException ignored) {
                // no platform table available
            }
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type != null ? type : "application/octet-stream";
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
