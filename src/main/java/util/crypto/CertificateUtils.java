/*
 * Parses encoded bytes into an X509Certificate, returning null for empty input and for any
 * CertificateException.
 */
package util.crypto;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateUtils
{
    /**
     * When non-null, the X.509 factory comes from this provider; otherwise from the platform's
     * default providers.
     */
    private static Provider provider;

    public static X509Certificate parseCertificate(byte[] certificate)
    {
        try
        {
            // Null and empty input both yield null without creating a factory.
            if(certificate == null || certificate.length == 0)
            {
                return null;
            }

            final CertificateFactory certificateFactory = provider != null ?
                CertificateFactory.getInstance("X.509", provider) :
                CertificateFactory.getInstance("X.509");

            final Certificate loadedCertificate = certificateFactory.generateCertificate(
                new ByteArrayInputStream(certificate));

            // Covers a factory that returns some other Certificate type; that exception goes to
            // the same catch below and also yields null.
            if (!(loadedCertificate instanceof X509Certificate))
            {
                throw new CertificateException(
                    "Not a X.509 certificate: " + loadedCertificate.getType());
            }

            return (X509Certificate)loadedCertificate;
        }
        catch (CertificateException e)
        {
            return null;
        }
    }

}
