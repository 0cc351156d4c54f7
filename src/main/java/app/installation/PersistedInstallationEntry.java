/*
 * Immutable value holding one installation record: its id, registration status, auth and refresh
 * tokens, token lifetime and creation time in seconds, and an error text. equals, hashCode and
 * toString all cover the same seven fields in the same order, so entries built from equal values
 * compare equal, hash alike and print alike. The string fields may be null and are compared
 * null-safely, while registrationStatus is dereferenced directly.
 */
package app.installation;

import android.support.v4.media.d_2;

import androidx.appcompat.widget.z3_2;

public final class PersistedInstallationEntry {
    public final String firebaseInstallationId;
    public final RegistrationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public static final int NOT_SET = 0;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        // Builds a default entry; the result is not kept.
        z3_2 builder = new z3_2();
        builder.f = 0L;
        builder.h(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.f();
    }

    /**
     * Stores the arguments as given, with no checks. Null strings are handled by equals and
     * hashCode, but a null registrationStatus makes both throw NullPointerException.
     */
    public PersistedInstallationEntry(String firebaseInstallationId, RegistrationStatus registrationStatus,
            String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs,
            String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedInstallationEntry)) {
            return false;
        }
        PersistedInstallationEntry other = (PersistedInstallationEntry) obj;
        // Two null ids count as equal; a null on only one side does not.
        if (this.firebaseInstallationId == null) {
            if (other.firebaseInstallationId != null) {
                return false;
            }
        } else if (!this.firebaseInstallationId.equals(other.firebaseInstallationId)) {
            return false;
        }
        // Delegates to the status type's own equals.
        if (!this.registrationStatus.equals(other.registrationStatus)) {
            return false;
        }
        if (this.authToken == null) {
            if (other.authToken != null) {
                return false;
            }
        } else if (!this.authToken.equals(other.authToken)) {
            return false;
        }
        if (this.refreshToken == null) {
            if (other.refreshToken != null) {
                return false;
            }
        } else if (!this.refreshToken.equals(other.refreshToken)) {
            return false;
        }
        // The longs are compared by value, so two entries that differ only in token creation time
        // are unequal.
        if (this.expiresInSecs != other.expiresInSecs
                || this.tokenCreationEpochInSecs != other.tokenCreationEpochInSecs) {
            return false;
        }
        if (this.fisError == null) {
            if (other.fisError != null) {
                return false;
            }
        } else if (!this.fisError.equals(other.fisError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.firebaseInstallationId;
        // Each step XORs in one field's hash and multiplies by 1000003, letting int overflow wrap.
        // A null id contributes 0, so the first step is 1000003 * 1000003 before the status hash
        // is mixed in.
        int hash = (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003) ^ this.registrationStatus.hashCode();
        String token = this.authToken;
        int tokensHash = (((hash * 1000003) ^ (token == null ? 0 : token.hashCode())) * 1000003)
                ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
        long expiry = this.expiresInSecs;
        // Each long folds to an int by XORing its high 32 bits into its low ones; for example,
        // 3600 has no high bits and contributes 3600.
        int timesHash = ((((tokensHash * 1000003) ^ ((int) (expiry ^ (expiry >>> 32)))) * 1000003)
                ^ ((int) (this.tokenCreationEpochInSecs ^ (this.tokenCreationEpochInSecs >>> 32)))) * 1000003;
        String error = this.fisError;
        // A null error contributes 0, matching how equals treats two nulls as equal.
        return timesHash ^ (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field, tokens included, in the order equals compares them; null fields
        // appear as "null" through StringBuilder.append.
        StringBuilder sb = new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        sb.append(this.registrationStatus);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return d_2.f(sb, this.fisError, "}");
    }
}
