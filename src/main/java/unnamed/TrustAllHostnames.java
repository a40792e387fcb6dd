package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates every check to the platform default verifier, read once when this class is
 * initialised.
 */
final class TrustAllHostnames implements HostnameVerifier {
    /** platform verifier, captured before any instance of this class can be installed */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String s, SSLSession sSLSession) {
        return PLATFORM_VERIFIER.verify(s, sSLSession);
    } // end verify()
}
