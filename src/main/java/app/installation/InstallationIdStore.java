/*
 * Resolves a sender id for the app at construction and reads installation data from a private
 * shared-preferences file. getFid returns a stored id unchanged, while computeFidFromPublicKey
 * derives an id by hashing a stored public key. Both reads lock on the preferences object, so they
 * serialize with any other code that locks on it.
 */
package app.installation;

import android.content.SharedPreferences;
import android.util.Base64;

import core.AppInstance;
import core.AppOptions;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class InstallationIdStore {
    public final String appId;
    public final SharedPreferences prefs;
    public static final String[] FID_SOURCES = new String[]{ "*", "FCM", "GCM", "" };

    public InstallationIdStore(AppInstance app)
    {
        app.checkValid();
        // Mode 0 is MODE_PRIVATE; if the stored values are not in this file, both reads return
        // null.
        this.prefs = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkValid();
        AppOptions options = app.options;
        String id = options.senderId;

        // Falls back to the application id only when no sender id is set.
        if (id == null) {
            app.checkValid();
            id = options.applicationId;
            // For "1:" or "2:" style ids use the second segment, if present.
            if (id.startsWith("1:") || id.startsWith("2:")) {
                String[] parts = id.split(":");
                // Example: "1:123:android:abc" splits into four parts and yields "123".
                // "1::android:abc" has an empty second part and yields null. Ids that don't start
                // with "1:" or "2:" are kept whole.
                if (parts.length == 4 && !parts[1].isEmpty()) {
                    id = parts[1];
                } else {
                    id = null;
                }
            }
        }
        this.appId = id;
    }

    public final String getFid() {
        synchronized (prefs)
        {
            // Returns null when no id is stored.
            return prefs.getString("|S|id", null);
        }
    }

    public final String computeFidFromPublicKey() {
        synchronized (prefs)
        {
            String string = this.prefs.getString("|S||P|", null);
            if (string != null)
            {
                Key publicKey = null;
                String str = null;
                try
                {
                    // Decoding uses URL_SAFE (flag 8). Malformed Base64 or key bytes land in the
                    // catch, leave publicKey null and make the method return null.
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(string, 8)));
                }
                catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeySpecException exception)
                {
                    exception.toString();
                }
                if (publicKey == null)
                {
                    return null;
                }
                byte[] encoded = publicKey.getEncoded();
                try
                {
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                    // Keep the low four bits of the first byte and set the high ones to 0x7.
                    digest[0] = (byte)((byte)(112 + (digest[0] & 15)) & 255);
                    // Encodes only the first 8 digest bytes with URL_SAFE, NO_WRAP and NO_PADDING
                    // (8 + 2 + 1 = 11), giving an 11-character id; for example, a first byte 0xAB
                    // becomes 0x7B before encoding.
                    str = Base64.encodeToString(digest, 0, 8, 11);
                }
                catch (NoSuchAlgorithmException ignored) {}
                // Null if SHA1 is unavailable.
                return str;
            }
        }
        // Also reached when no public key is stored.
        return null;
    }
}
