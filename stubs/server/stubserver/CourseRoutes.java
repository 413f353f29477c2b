package stubserver;

import com.google.gson.JsonObject;

/**
 * Training courses and the onboarding journey: the journey's introduction page.
 */
public final class CourseRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        server.add("GET", "/api/onboarding/introduction", call -> introduction(server));
    }

    /** The introduction a new joiner reads before the journey: its title, text and HTML page. */
    private static JsonObject introduction(StubServer server) {
        if (!server.data.has("onboardingIntroduction")) return StubServer.fail(404, "No introduction");
        return StubServer.ok("Introduction", server.data.getAsJsonObject("onboardingIntroduction"));
    }
}
