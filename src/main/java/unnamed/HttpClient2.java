package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.application.utils.ApplicationLoader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's blocking HTTP call. The method code is 0 GET, 1 POST, 2 PUT, 3 DELETE; the body is any
 * JSON value, sent as its text (GET sends none). The response text comes back whatever the status;
 * a failed connection throws. A stored access token goes along as a Bearer Authorization header.
 */
public final class HttpClient2 {

    /**
     * The one setting that points every *.example address (and the cross-link partner's redirect
     * service, which can't be had either) at another server: a base such as
     * http://127.0.0.1:8089 replaces scheme, host and port of those URLs. Unset, URLs go as written.
     */
    public static final String BACKEND_PROPERTY = "app.backend";

    /** Rewrites each request by {@link #resolveUrl}; every OkHttp client of the app adds it. */
    public static final Interceptor BACKEND_INTERCEPTOR = chain -> {
        Request request = chain.request();
        String url = resolveUrl(request.url().toString());
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
    };

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(180, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .addInterceptor(BACKEND_INTERCEPTOR)
            .build();

    private HttpClient2() {
    }

    public static String resolveUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (backend == null || backend.isEmpty() || parsed == null || !(parsed.host().endsWith(".example") || parsed.host().equals("api.upsure.io"))) {
            return url;
        }
        HttpUrl target = HttpUrl.get(backend);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public static String request(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return send(method, url, body, searchKeyword, showPage)[0];
    }

    public static String sendRequest(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return request(method, url, body, tag, searchKeyword, showPage);
    }

    public static String execute(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return request(method, url, body, tag, searchKeyword, showPage);
    }

    public static String executeRequest(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return request(method, url, body, tag, searchKeyword, showPage);
    }

    public static String executeJsonObjectRequest(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return request(method, url, body, tag, searchKeyword, showPage);
    }

    public static String executeJsonArrayRequest(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return request(method, url, body, tag, searchKeyword, showPage);
    }

    /** The same call with an Accept type ("" or null for JSON); the last flag is not read. */
    public static String request(int method, String url, Object body, String tag, String searchKeyword, String showPage,
                                 String accept, boolean flag) {
        return send(method, url, body, searchKeyword, showPage, accept)[0];
    }

    /** A page of a list; with retry, a failed connection is tried once more. */
    public static String requestPaged(int method, String url, Object body, String tag, String searchKeyword, String showPage,
                                      String accept, boolean flag, boolean retry) {
        try {
            return request(method, url, body, tag, searchKeyword, showPage, accept, flag);
        } catch (UncheckedIOException e) {
            if (!retry) throw e;
            return request(method, url, body, tag, searchKeyword, showPage, accept, flag);
        }
    }

    /** As requestPaged; the three extras are not sent. */
    public static String requestPagedWithExtras(int method, String url, Object body, String tag, String searchKeyword,
                                                String showPage, String accept, boolean flag, boolean retry,
                                                String extra1, String extra2, String extra3) {
        return requestPaged(method, url, body, tag, searchKeyword, showPage, accept, flag, retry);
    }

    public static String post(int method, String url, Object body, String tag, String searchKeyword, String showPage) {
        return request(method, url, body, tag, searchKeyword, showPage);
    }

    public static String postJson(int method, String url, Object body, String tag, String searchKeyword, String showPage,
                                  String accept) {
        return send(method, url, body, searchKeyword, showPage, accept)[0];
    }

    /** The access token AppPreferences keeps in the "Cache" file (decrypted when it is stored encrypted), or null. */
    static String accessToken() {
        Context context = AppUtils.context();
        if (context == null) return null;
        SharedPreferences cache = AppUtils.prefs();
        String token = cache.getString("accessToken", null);
        String iv = cache.getString("accessToken_iv", null);
        if (token == null || iv == null) return token;
        try {
            return EncryptionUtils.decrypt(iv, token);
        } catch (Exception e) {
            return null;
        }
    }

    static String[] send(int method, String url, Object body, String searchKeyword, String showPage) {
        return send(method, url, body, searchKeyword, showPage, null);
    }

    /** Returns the response text and its Authorization and Refresh-Token headers (null when absent). */
    static String[] send(int method, String url, Object body, String searchKeyword, String showPage, String accept) {
        RequestBody requestBody = RequestBody.create(body == null ? "{}" : body.toString(), JSON);
        Request.Builder builder = new Request.Builder().url(url)
                .header("Accept", accept == null || accept.isEmpty() ? "application/json" : accept)
                .header("Platform", "Android");
        String token = accessToken();
        if (token != null && !token.isEmpty()) builder.header("Authorization", "Bearer " + token);
        if (searchKeyword != null && !searchKeyword.isEmpty()) builder.header("SearchKeyword", searchKeyword);
        if (showPage != null && !showPage.isEmpty()) builder.header("ShowPage", showPage);
        switch (method) {
            case 1: builder.post(requestBody); break;
            case 2: builder.put(requestBody); break;
            case 3: builder.delete(requestBody); break;
            default: builder.get();
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            // A 401 to a request that carried a token: the server no longer holds the session.
            if (response.code() == 401 && token != null && !token.isEmpty()) ApplicationLoader.getInstance().getAppComponent().setInValidToken(true);
            return new String[]{response.body().string(), response.header("Authorization"), response.header("Refresh-Token")};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
