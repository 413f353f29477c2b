package unnamed;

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
 * a failed connection throws.
 */
public final class HttpClient2 {

    /**
     * The one setting that points every *.example address at another server: a base such as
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
        if (backend == null || backend.isEmpty() || parsed == null || !parsed.host().endsWith(".example")) {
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

    /** Returns the response text and its Authorization header (null when absent). */
    static String[] send(int method, String url, Object body, String searchKeyword, String showPage) {
        RequestBody requestBody = RequestBody.create(body == null ? "{}" : body.toString(), JSON);
        Request.Builder builder = new Request.Builder().url(url)
                .header("Accept", "application/json")
                .header("Platform", "Android");
        if (searchKeyword != null && !searchKeyword.isEmpty()) builder.header("SearchKeyword", searchKeyword);
        if (showPage != null && !showPage.isEmpty()) builder.header("ShowPage", showPage);
        switch (method) {
            case 1: builder.post(requestBody); break;
            case 2: builder.put(requestBody); break;
            case 3: builder.delete(requestBody); break;
            default: builder.get();
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return new String[]{response.body().string(), response.header("Authorization")};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
