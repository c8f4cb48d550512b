/*
 * Reads the installed package's signing certificates and hashes each with SHA-1. It compares the
 * hex text of each hash with one fixed fingerprint and answers false on missing data or a lookup
 * failure instead of throwing.
 */
package cn.priridex.bvnext.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Checks that the app is signed with its publisher's certificate.
 */
public class AppSigning {

    /**
     * SHA-1 fingerprint (hex, upper case, no separators) of the publisher's signing certificate.
     * The source tree does not hold it, so this stays a placeholder and the check fails.
     */
    private static final String MY_SIGNING_SHA1 = "YOUR_APP_SIGNING_SHA1";

    /** True only when a signing certificate of the installed package has the fingerprint above. */
    public static boolean isMyAppSigning(Context context) {
        try {
            // The signingInfo field is filled because GET_SIGNING_CERTIFICATES is requested.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo == null) {
                return false;
            }
            // With several signers, the current content signers are checked; with one signer, its
            // whole rotation history is checked, so a key rotated away from still matches.
            Signature[] signatures = signingInfo.hasMultipleSigners()
                    ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
            if (signatures == null) {
                return false;
            }
            for (Signature signature : signatures) {
                // The comparison is exact and case-sensitive, which is why sha1 writes upper-case
                // hex with no separators.
                if (MY_SIGNING_SHA1.equals(sha1(signature.toByteArray()))) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static String sha1(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Locale.US and %02X give two upper-case digits per byte, 40 characters for SHA-1; a
            // byte of 10 becomes 0A.
            sb.append(String.format(Locale.US, "%02X", b));
        }
        return sb.toString();
    }
}
