/*
 * Checks two jar files reached through the owner's connections. run builds an expected certificate
 * fingerprint from application properties, then calls verifyJar on the alternate jar and then the
 * main one. verifyJar checks that the entries match the manifest and that the signing certificates
 * match the fingerprint. Each failed check is thrown as a MessageException, whose text is a
 * property message plus details, and a failure on the first jar stops the second check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Enumeration;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

final class JarSignatureVerifier implements ThrowingAction {
    /**
     * Frame that supplies the properties, both jar connections and the startupState value logged
     * at the start of verifyJar.
     */
    private AppFrame owner;

    JarSignatureVerifier(final AppFrame appFrame) {
        this.owner = appFrame;
    }

    /**
     * Stops at the first failed check by throwing. key0 to key5 name entries that need no manifest
     * listing and no certificates, and key4 and key5 must also exist. digest is compared as text
     * with computeDigestHex output for algorithm.
     */
    private void verifyJar(final JarURLConnection jarURLConnection, final String key0, final String key1, final String key2, final String key3, final String key4, final String key5, final String digest, final String algorithm) throws MessageException {
        AppSettings.logMessage(new StringBuilder().append("B$03$sJI$__chJRINT").append(" ").append(owner.startupState).toString());

        JarFile jarFile;
        try {
            // A null jar file and an IOException get separate message keys, fe9 and fe10; the
            // manifest step does the same with fe11 and fe12.
            if ((jarFile = jarURLConnection.getJarFile()) == null) {
                throw new MessageException(AppSettings.getAppProperty("fe9"));
            }
        } catch (IOException e) {
            throw new MessageException(AppSettings.getAppProperty("fe10"));
        }

        AppSettings.logMessage("B$03$sJI$___opn");

        Manifest manifest;
        try {
            if ((manifest = jarFile.getManifest()) == null) {
                throw new MessageException(AppSettings.getAppProperty("fe11"));
            }
        } catch (IOException e) {
            throw new MessageException(AppSettings.getAppProperty("fe12"));
        }

        final Set entries;
        if ((entries = manifest.getEntries().keySet()) == null) {
            throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe14")).append(" * ").toString());
        }

        // Every name with its own manifest section must exist in the jar, or the message quotes
        // the missing name.
        for (final Object entryName : entries) {
            if (jarFile.getEntry((String) entryName) == null) {
                throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe14")).append("\"").append((String) entryName).append("\"").toString());
            }
        }

        if (jarFile.getEntry(key4) == null) {
            throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe15")).append(key4).toString());
        }
        if (jarFile.getEntry(key5) == null) {
            throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe15")).append(key5).toString());
        }

        // Second pass over the actual entries: an entry may appear only if the manifest lists it
        // or it equals one of the six keys.
        final Enumeration jarEntries = jarFile.entries();
        while (jarEntries.hasMoreElements()) {
            final JarEntry jarEntry = (JarEntry) jarEntries.nextElement();
            if (!entries.contains(jarEntry.getName()) && !jarEntry.getName().equals(key3) && !jarEntry.getName().equals(key4) && !jarEntry.getName().equals(key2) && !jarEntry.getName().equals(key0) && !jarEntry.getName().equals(key1) && !jarEntry.getName().equals(key5)) {
                throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe16")).append(jarEntry.getName()).toString());
            }
            try {
                final InputStream inputStream = jarFile.getInputStream(jarEntry);
                // the entry has to be read completely before its certificates are available
                while (inputStream.read() != -1) {
                }
                inputStream.close();
                final Certificate[] certificates;
                // Each certificate's encoding is hashed and formatted exactly like the expected
                // string, so uppercase hex and separators must match. Entries with no certificates
                // pass only if they are one of the six keys.
                if ((certificates = jarEntry.getCertificates()) != null) {
                    for (int i = 0; i < certificates.length; ++i) {
                        if (!digest.equals(computeDigestHex(certificates[i].getEncoded(), algorithm))) {
                            throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe17")).append(jarEntry.getName()).append(" ").append(computeDigestHex(certificates[i].getEncoded(), algorithm)).toString());
                        }
                    }
                } else if (!jarEntry.getName().equals(key3) && !jarEntry.getName().equals(key4) && !jarEntry.getName().equals(key2) && !jarEntry.getName().equals(key0) && !jarEntry.getName().equals(key1) && !jarEntry.getName().equals(key5)) {
                    throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe18")).append(jarEntry.getName()).toString());
                }
            } catch (SecurityException e) {
                // JarFile can throw SecurityException while reading a signed entry whose contents
                // do not verify; each exception type has its own message key.
                throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe20")).append(e.getMessage()).toString());
            } catch (IOException e) {
                throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe21")).append(e.getMessage()).toString());
            } catch (CertificateEncodingException e) {
                throw new MessageException(new StringBuilder().append(AppSettings.getAppProperty("fe22")).append(e.getMessage()).toString());
            }
            try {
                // Waits 25 milliseconds after each entry; an interrupt is ignored and the loop
                // carries on.
                Thread.sleep(25L);
            } catch (InterruptedException ex) {
            }
        }
        AppSettings.logMessage("B$03$sJI$___done");
    }

    @Override
    public final void run() throws MessageException {
        // Verification runs only when isFalseProperty reports ap4; otherwise only the skip is
        // logged.
        if (owner.properties.isFalseProperty("ap4")) {
            final String key0 = AppSettings.getAppProperty("ab127");
            final String key1 = AppSettings.getAppProperty("ab127.1");
            final String key2 = AppSettings.getAppProperty("ab126");
            final String key3 = AppSettings.getAppProperty("ab120");
            final String key4 = AppSettings.getAppProperty("ab121");
            final String key5 = AppSettings.getAppProperty("ab122");
            final String algorithm = AppSettings.getAppProperty("ab125");
            final String separator = AppSettings.getAppProperty("ab124");

            // expected fingerprint: the algorithm name followed by every numbered part, each after the separator
            StringBuffer sb = new StringBuffer(algorithm);
            // The non-null seed makes the loop run at least once. The loop stops at the first
            // missing index, so parts must be numbered from 0 without gaps. For example, algorithm
            // SHA-256, separator ':', ab123.0='AB' and ab123.1='CD' give 'SHA-256:AB:CD'.
            String value = " ";
            int i = 0;
            while (value != null) {
                if ((value = AppSettings.getAppProperty("ab123." + i)) != null) {
                    sb.append(separator).append(value);
                }
                i++;
            }
            final String expectedDigest = sb.toString();

            // verifyJar logs startupState first, so 1 marks the alternate jar and 0 the main one.
            owner.startupState = 1;
            verifyJar(owner.altJarConnection, key0, key1, key2, key3, key4, key5, expectedDigest, algorithm);

            owner.startupState = 0;
            verifyJar(owner.jarConnection, key0, key1, key2, key3, key4, key5, expectedDigest, algorithm);

            AppSettings.logMessage("B$03$sJI$__sJI_set_doneA");
        } else {
            AppSettings.logMessage("B$03$sJI$__sJI_set_doneB");
        }
        AppSettings.logMessage("B$03$sJI$_chAPPINT_Done");
    }

    /**
     * Returns the algorithm name, a colon, then each digest byte as two uppercase hex digits
     * joined by colons; bytes 0x0A and 0xFF give 'name:0A:FF'. Any exception, such as an unknown
     * algorithm, replaces the result with the exception's text.
     */
    private static String computeDigestHex(final byte[] array, final String s) {
        StringBuffer append = new StringBuffer("");
        try {
            append.append(s).append(":");
            final MessageDigest instance;
            (instance = MessageDigest.getInstance(s)).update(array);
            final byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; ++i) {
                if (i != 0) {
                    append.append(":");
                }
                final String hexString;
                // Masking with 0xFF maps a negative byte to 0..255. Values below 16 yield one
                // digit, so a 0 is prepended: 0x0A becomes 'a', then '0A'.
                if ((hexString = Integer.toHexString(digest[i] & 0xFF)).length() == 1) {
                    append.append("0");
                }
                append.append(hexString.toUpperCase());
            }
        } catch (Exception e) {
            append = new StringBuffer(e.toString());
        }
        return append.toString();
    }
}
