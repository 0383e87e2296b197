/*
 * Builds OkHttp requests for GET, form POST, PUT and DELETE, and JSON POST and DELETE, each URL
 * first going through serverUrl. It then passes them to send, which copies OkGo's common headers,
 * runs the call on OkGo's shared client and maps the answer to one ResultListener callback. Query
 * and form values are turned to text with String.valueOf, and null values are dropped. The only
 * state shared across calls is the static Gson, the JSON media type and a Handler bound to the
 * main looper.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.jalnera.miaoji.common.bean.BaseBean;
import cn.jalnera.miaoji.common.intef.ResultListener;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request to the app server goes through here, on OkGo's shared client with its common
 * headers (the token). The answer is the BaseBean envelope: State 0 reaches onSucceeded with the
 * envelope, another State reaches onFailed with its Content, and a broken connection or answer
 * reaches onErr. Callbacks run on the main thread.
 */
public class BaseOkGoUtils {
    /** System property with the server's base URL; when set, it replaces the host each URL names. */
    public static final String SERVER_PROPERTY = "miaoji.server";

    /**
     * Content type for the two JSON-body methods.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();
    /**
     * OkHttp runs Callback on its own threads, so every listener call is posted through this
     * handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The URL to call: the given one, or the same path on the server the setting names (http(s) URLs only). */
    public static String serverUrl(String url) {
        // The property is read on every call, so setting or clearing it affects the next request.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl given = HttpUrl.parse(url);
        // Text HttpUrl cannot parse, such as a relative path or a non-http scheme, is returned
        // unchanged; an unparseable property value is handled the same way below.
        if (given == null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        // Only scheme, host and port are swapped, while path and query stay; a base URL without a
        // port yields HttpUrl's default for its scheme (443 for https), so the given URL's own
        // port is replaced as well.
        return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public static void getOkGo(String url, Activity activity, ResultListener listener) {
        getOkGo(null, url, activity, listener);
    }

    public static void getOkGo(String url, ResultListener listener) {
        getOkGo(null, url, null, listener);
    }

    public static void getOkGo(Map<String, ?> params, String url, ResultListener listener) {
        getOkGo(params, url, null, listener);
    }

    public static void getOkGo(Map<String, ?> params, String url, Activity activity, ResultListener listener) {
        // After serverUrl, url must parse as an http or https URL; params are added as query
        // parameters in the map's iteration order.
        HttpUrl.Builder builder = HttpUrl.parse(serverUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(builder.build()).get(), activity, listener);
    }

    public static void postOkGo(Map<String, ?> params, String url, ResultListener listener) {
        postOkGo(params, url, null, listener);
    }

    public static void postOkGo(Map<String, ?> params, String url, Activity activity, ResultListener listener) {
        // The body comes from form(params); the PUT and DELETE methods below use the same body but
        // pass no activity, so their calls carry a null tag.
        send(new Request.Builder().url(serverUrl(url)).post(form(params)), activity, listener);
    }

    public static void putOkGo(Map<String, ?> params, String url, ResultListener listener) {
        send(new Request.Builder().url(serverUrl(url)).put(form(params)), null, listener);
    }

    public static void deleteOkGo(Map<String, ?> params, String url, ResultListener listener) {
        send(new Request.Builder().url(serverUrl(url)).delete(form(params)), null, listener);
    }

    public static void upJsonOkGo(Map<String, ?> params, String url, Activity activity, ResultListener listener) {
        // Gson serialises the whole map as the body, so nested maps and lists keep their
        // structure, which the form methods flatten with String.valueOf.
        send(new Request.Builder().url(serverUrl(url)).post(RequestBody.create(JSON, gson.toJson(params))), activity, listener);
    }

    public static void upDeleteOkGo(Map<String, ?> params, String url, ResultListener listener) {
        send(new Request.Builder().url(serverUrl(url)).delete(RequestBody.create(JSON, gson.toJson(params))), null, listener);
    }

    /**
     * A null map gives an empty form body, and entries with null values are left out, e.g. {a=1,
     * b=null} encodes as a=1.
     */
    private static RequestBody form(Map<String, ?> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return body.build();
    }

    private static void send(Request.Builder request, Activity activity, final ResultListener listener) {
        // Headers are read at send time, so any change to OkGo's common headers applies to every
        // later call.
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        for (String name : headers.names()) {
            request.header(name, headers.get(name));
        }
        // The activity becomes the request tag, null when none was given, so calls can be matched
        // to the page that started them.
        OkGo.getInstance().getOkHttpClient().newCall(request.tag(activity).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null to the listener.
                        listener.onErr(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                BaseBean bean = null;
                String error;
                try {
                    String body = response.body().string();
                    // A non-2xx status becomes an error of code plus raw body, e.g. "500 "
                    // followed by the body text, and that body is not parsed.
                    error = response.isSuccessful() ? null : response.code() + " " + body;
                    if (error == null) {
                        bean = gson.fromJson(body, BaseBean.class);
                    }
                } catch (Exception e) {
                    // A failed body read or malformed JSON lands here, and its message becomes the
                    // error.
                    error = String.valueOf(e.getMessage());
                } finally {
                    // Closing in finally releases the connection whether or not parsing succeeded.
                    response.close();
                }
                final BaseBean result = bean;
                // Gson returns null for an empty body, so a 2xx answer with nothing in it is
                // reported as "empty answer" and never reaches the State check.
                final String err = error == null && result == null ? "empty answer" : error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one callback fires for each answer: onErr for an error,
                        // onSucceeded with the whole envelope for State 0, otherwise onFailed with
                        // Content.
                        if (err != null) {
                            listener.onErr(err);
                        } else if (result.getState() == 0) {
                            listener.onSucceeded(result);
                        } else {
                            listener.onFailed(result.getContent());
                        }
                    }
                });
            }
        });
    }
}
