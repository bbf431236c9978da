/*
 * Delegates each certificate check and the accepted-issuer list to the platform's default
 * X509TrustManager, taken from a TrustManagerFactory for the default algorithm initialized with a
 * null KeyStore, which the JSSE API defines as the system default trust store.
 */
package com.quanotix.utils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TlsSocketFactory 使用的证书校验：交给系统默认的 X509TrustManager */
class TlsTrustManager implements X509TrustManager {
	private final X509TrustManager systemTrustManager;

	TlsTrustManager(TlsSocketFactory factory) {
		try {
			// Checked exceptions from the factory are rethrown unchecked as IllegalStateException.
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			X509TrustManager found = null;
			// If the factory returns several X509 managers, the last one is kept.
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager)
					found = (X509TrustManager) tm;
			}
			systemTrustManager = found;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return systemTrustManager.getAcceptedIssuers();
	}
}
