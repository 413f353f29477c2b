/*
 * Interceptor2 step that asks the request's view creator for a view for its parent, name, context
 * and attributes, and wraps the result in a ChainResponse.
 */
package unnamed;

import android.view.View;

public final class ViewCreatingInterceptor implements Interceptor2 {

    @Override
    public final ChainResponse intercept(Interceptor2.Chain chain) {
        ChainRequest chainRequest = chain.request();
        View onCreateView = chainRequest.getViewCreator().onCreateView(chainRequest.getParent(), chainRequest.getName(), chainRequest.getContext(), chainRequest.getAttrs());
        // The reported name is the created view's class name, or the requested name when the
        // creator returns null.
        String name = onCreateView != null ? onCreateView.getClass().getName() : chainRequest.getName();
        return new ChainResponse(onCreateView, name, chainRequest.getContext(), chainRequest.getAttrs());
    }
}
