/*
 * A ProxySelector that sends every non-null URI straight through, using a single NO_PROXY entry,
 * and ignores reports of failed connections. One shared instance serves all callers.
 */
package app.proxy;

import util.CommonUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List<Proxy> select(URI uri) {
        if (uri != null) {
            return CommonUtils.listOf(Proxy.NO_PROXY);
        }
        // A null URI is rejected with IllegalArgumentException rather than a NullPointerException.
        throw new IllegalArgumentException("uri must not be null");
    }
}
