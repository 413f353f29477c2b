package stubserver;

/**
 * Posts of every kind with their files, share counts and AdvancedConfigurations (comments on, a
 * link), in module 61 (data "feedPosts"): they join the broadcasts that SyncRoutes answers.
 */
public final class PostsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        if (server.data.has("feedPosts")) server.data.getAsJsonArray("broadcasts").addAll(server.data.getAsJsonArray("feedPosts"));
    }
}
