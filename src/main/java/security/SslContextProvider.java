package security;

import javax.net.ssl.SSLContext;

import org.apache.hc.core5.ssl.SSLContexts;

/**
 * The TLS context that the app's HTTP clients connect with: the platform's default trust store.
 */
public final class SslContextProvider {
    private SslContextProvider() {
    }

    public static SSLContext getSslContext() {
        return SSLContexts.createSystemDefault();
    }
}
