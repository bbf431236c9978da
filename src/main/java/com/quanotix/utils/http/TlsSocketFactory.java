/*
 * Supplies TLS sockets to Apache HttpClient. Both socket-making paths take their SSLSocketFactory
 * from one SSLContext, which getSslContext creates on first use and then keeps. Both paths pass
 * the finished socket through verifyHost before returning it. connectSocket creates or reuses an
 * unconnected socket, then binds and connects it using the timeouts from the HTTP params, whereas
 * the layered createSocket wraps a socket that is already connected.
 */
package com.quanotix.utils.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Layered socket factory for TLS/SSL connections that supports setting user
 * trust.
 */
public class TlsSocketFactory implements LayeredSocketFactory {
    /**
     * Created lazily by getSslContext and reused for every later socket from this factory
     * instance.
     */
    private SSLContext sslContext = null;
    private boolean useDefaultTrust = true;
    private static final X509HostnameVerifier HOSTNAME_VERIFIER = new BrowserCompatHostnameVerifier();

    public TlsSocketFactory(boolean useDefaultTrust) {
        this.useDefaultTrust = useDefaultTrust;
    }

    private static SSLContext createDefaultContext() throws IOException {
		return null;
    }
    /**
     * The null key managers and null random source passed to init also fall back to platform
     * defaults. Any failure is printed and rethrown as an IOException that carries only the
     * original message.
     */
    private static SSLContext createSystemTrustContext() throws IOException {
        try {
			SSLContext context = SSLContext.getInstance("TLS");
			// Use the platform's default trust managers to verify server certificates
			context.init(null, null, null);
			return context;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
    }
    private SSLContext getSslContext() throws IOException {
        if (sslContext == null) {
            if (this.useDefaultTrust) {
                sslContext = createDefaultContext();
            } else {
                sslContext = createSystemTrustContext();
            }
        }
        return sslContext;
    }
    // SocketFactory

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort,
        HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket : createSocket());
        // Binds only when a local address or port is requested. Port 0 lets the system pick one,
        // and a null address with port 8080 binds that port on the wildcard address.
        if ((localAddress != null) || (localPort > 0)) {
            int port2 = (localPort > 0) ? localPort : 0;
            InetSocketAddress isa = new InetSocketAddress(localAddress, port2);
            sslSocket.bind(isa);
        }
        // The connect is bounded by the connection timeout, and the read timeout is set before
        // verifyHost runs, so reads during the check are bounded too.
        sslSocket.connect(remoteAddress, connTimeout);
        sslSocket.setSoTimeout(soTimeout);

        return verifyHost(host, sslSocket);
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        // Every socket this factory produces is an SSLSocket, so any socket passed in is reported
        // as secure.
        return true;
    }

    // LayeredSocketFactory

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
        UnknownHostException {
        return verifyHost(host, (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose));
    }

    /** Checks the server certificate against host; a socket that fails is closed. */
    private static SSLSocket verifyHost(String host, SSLSocket sslSocket) throws IOException {
        try {
            HOSTNAME_VERIFIER.verify(host, sslSocket);
        } catch (IOException e) {
            sslSocket.close();
            throw e;
        }
        return sslSocket;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal and share one hash code, whatever their trust flag.
        return ((obj != null) && obj.getClass().equals(TlsSocketFactory.class));
    }

    @Override
    public int hashCode() {
        return TlsSocketFactory.class.hashCode();
    }
}
