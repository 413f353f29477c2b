package unnamed;

import android.os.AsyncTask;

import java.util.Locale;

/**
 * Translates a text into a locale's language off the main thread, through the backend's translate
 * path, and hands the result to the listener on the main thread. When the request fails the
 * listener gets the text as it was, so the caller still has something to read out.
 * Executed with (text, locale).
 */
public class TranslateTask extends AsyncTask<Object, Void, String> {

    public interface Listener {
        void onTranslated(String result);
    }

    static final String URL = "https://portal.example/api/translate";

    private final Listener listener;

    public TranslateTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object... params) {
        String text = (String) params[0];
        Locale target = (Locale) params[1];
        try {
            JsonObject2 request = new JsonObject2();
            request.put("Text", text);
            request.put("TargetLanguage", target.getLanguage());
            String response = HttpClient2.request(1, URL, request, "TranslateTask", null, null);
            return new JsonObject2(response).getJSONObject("data").getString("TranslatedText");
        } catch (Exception e) {
            Logger.error("TranslateTask", e);
            return text;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) listener.onTranslated(result);
    }
}
