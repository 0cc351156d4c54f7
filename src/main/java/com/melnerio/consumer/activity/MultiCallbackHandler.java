/*
 * Groups unrelated callbacks and helpers behind one class: the untyped target field holds whatever
 * object each method casts it to, and kind selects a branch in the methods that switch on it.
 * Retrofit responses, Stripe token results, the menu refresh, upload summaries, a
 * certificate-chain builder over a TrustRootIndex, reading bytes from an InputStream and writing
 * varints to an okio Buffer all go through it. Each method works only when target has the type it
 * casts to, so calling a method on an instance built for another role throws ClassCastException.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.fragment.MenuClickListener;
import com.melnerio.consumer.fragment.MenuFragment;
import com.melnerio.consumer.fragment.Refreshable;
import com.melnerio.consumer.service.ServiceMarker;
import com.melnerio.consumer.service.WifiDataLoader;
import com.melnerio.consumer.utils.ToastUtils;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.card.payment.CardIOActivity;

import settings.PhotoUploadsFragment;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.TrustRootIndex;
import okio.Buffer;
import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiCallbackHandler implements Callback, TokenCallback, ServiceMarker, Refreshable {

    /**
     * Chooses the branch in onDone, onFailure, onResponse and updateSummaries; both ConnectionPool
     * constructors set it to 13.
     */
    public int kind;
    /**
     * Declared as Object so one instance can serve any of the roles; every cast below is
     * unchecked.
     */
    public Object target;


    public MultiCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void refresh() {
        // Expects target to be a MenuClickListener. A logged-in user reaches AccountActivity only
        // when a network is available, and otherwise sees a toast; a logged-out user reaches
        // LoginActivity regardless of the network. return_to_map is false in both cases.
        MenuFragment fragment = ((MenuClickListener) target).fragment;
        Class<?> target = fragment.user.loggedIn ? AccountActivity.class : LoginActivity.class;
        Intent intent = new Intent(fragment.activity, target);
        intent.putExtra("return_to_map", false);
        if (fragment.user.loggedIn) {
            if (AppSettings.isNetworkAvailable(fragment.getContext())) {
                fragment.activity.startActivity(intent);
            } else {
                ToastUtils.showToast(R.string.data_connection_unavailable);
            }
        } else {
            fragment.activity.startActivity(intent);
        }
    }

    /**
     * Builds a chain of certificates from {@code certs} that ends in a trusted
     * certificate. Throws if the chain could not be verified.
     */
    public final ArrayList buildVerifiedChain(List certs) throws SSLPeerUnverifiedException {
        // The first certificate in certs is treated as the leaf; an empty list makes removeFirst
        // throw NoSuchElementException.
        final ArrayDeque queue = new ArrayDeque(certs);
        final ArrayList verifiedCerts = new ArrayList();
        verifiedCerts.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // At most 9 steps extend the chain, each starting from its current last certificate;
        // running out of steps throws the chain-too-long exception.
        loop: for (int i = 0; i < 9; i++) {
            final X509Certificate cert = (X509Certificate) verifiedCerts.get(verifiedCerts.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to the end of the chain unless it's already there.
            final X509Certificate trustedIssuer = ((TrustRootIndex) target).findByIssuerAndSignature(cert);
            if (trustedIssuer != null) {
                // The trusted issuer is not appended when the chain is only the leaf and the leaf
                // is that issuer, so a trusted leaf is not listed twice.
                if (verifiedCerts.size() > 1 || !cert.equals(trustedIssuer)) {
                    verifiedCerts.add(trustedIssuer);
                }
                // A self-issued trusted certificate that verifies with its own key ends the chain
                // successfully. Otherwise foundTrustedCertificate is set, and the next step starts
                // again from the last certificate in the chain.
                if (trustedIssuer.getIssuerDN().equals(trustedIssuer.getSubjectDN())) {
                    try {
                        trustedIssuer.verify(trustedIssuer.getPublicKey());
                        return verifiedCerts;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                foundTrustedCertificate = true;
                continue;
            }

            // Search the queue for a certificate that signed cert.
            final Iterator candidates = queue.iterator();
            while (candidates.hasNext()) {
                X509Certificate candidate = (X509Certificate) candidates.next();
                final Principal subjectDN = candidate.getSubjectDN();

                final Principal issuerDN = cert.getIssuerDN();
                final boolean issuerMatches = issuerDN.equals(subjectDN);
                if (!issuerMatches) {
                    continue;
                }
                PublicKey candidateKey = candidate.getPublicKey();
                try {
                    cert.verify(candidateKey);

                    candidates.remove();
                    verifiedCerts.add(candidate);
                    continue loop;

                } catch (GeneralSecurityException ignored) {
                }

            }// next candidate

            // No signer was found: a chain that already reached a trusted certificate is returned
            // as it is, and otherwise verification fails.
            if (foundTrustedCertificate) {
                return verifiedCerts;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + cert);
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + verifiedCerts);
    }

    /**
     * Kind 2 refreshes WaitingUploadsActivity, re-enables its footer button and finishes it; every
     * other kind runs updateSummaries.
     */
    public final void onDone() {
        switch (kind) {
            case 2:
                ((WaitingUploadsActivity) target).refreshUploadStatus();
                ((WaitingUploadsActivity) target).binding.footerButton.setEnabled(true);
                ((WaitingUploadsActivity) target).supportFinishAfterTransition();
                break;

            default:
                updateSummaries();
                break;
        }
    }

    /**
     * Stripe token failure: hides ReservationDetailsActivity's progress and shows the card error
     * toast; the exception itself is not inspected.
     */
    @Override
    public final void onError(Exception e) {
        ((ReservationDetailsActivity) target).setProgressVisible(false);
        ToastUtils.showToast(R.string.error_add_ccard);
    }

    /**
     * Kind 0 logs the message and hides the ParkableDetailsActivity panel header; any other kind
     * hides the WebViewActivity progress bar.
     */
    @Override
    public final void onFailure(Call call, Throwable e) {
        switch (kind) {
            case 0:
                ((ParkableDetailsActivity) target).logger.debug(e.getMessage());
                ((ParkableDetailsActivity) target).binding.panelHeader.setVisibility(View.GONE);
                break;

            default:
                e.getMessage();
                ((WebViewActivity) target).progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                // Retrofit gives a null body for unsuccessful or empty responses, and then the
                // activity is left unchanged.
                boolean ok0 = response.body() != null;
                if (ok0) {
                    ((ParkableDetailsActivity) target).parkable = (Parkable) response.body();
                    ((ParkableDetailsActivity) target).facility = (Facility) ((ParkableDetailsActivity) target).parkable;
                    // The parkable is also cast to Facility, so this branch requires the returned
                    // object to be a Facility with non-null lotImageUris.
                    String[] lotImageUris0 = ((ParkableDetailsActivity) target).facility.lotImageUris;
                    int len0 = lotImageUris0.length;
                    // The bitmap and loader arrays are sized to the image count, with a minimum of
                    // 1 (3 URIs give 3 slots, 0 URIs give 1). They are allocated before
                    // populateDetails and updateReservationState run.
                    if (len0 != 0) {
                        ((ParkableDetailsActivity) target).bitmaps = new Bitmap[len0];
                        ((ParkableDetailsActivity) target).imageLoaders = new IconLoadTask[len0];
                    } else {
                        ((ParkableDetailsActivity) target).bitmaps = new Bitmap[1];
                        ((ParkableDetailsActivity) target).imageLoaders = new IconLoadTask[1];
                    }
                    ((ParkableDetailsActivity) target).populateDetails();
                    ((ParkableDetailsActivity) target).updateReservationState();

                }
                break;

            default:
                // Other kinds store the parkable on WebViewActivity and load its page only when a
                // body arrived.
                boolean ok1 = response.body() != null;
                if (ok1) {
                    ((WebViewActivity) target).parkable = (Parkable) response.body();
                    ((WebViewActivity) target).loadWebPage();
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Token token) {
        // Wraps the token id in a one-element array and starts MelnerioServiceTask on
        // ReservationDetailsActivity with argument 3.
        String[] tokenIds = new String[1];
        String id = token.getId();
        tokenIds[0] = id;
        new MelnerioServiceTask((ReservationDetailsActivity) target, 3).execute(tokenIds);
    }

    /**
     * Reads two bytes big-endian from the InputStream in target; 0x01 then 0x02 gives 0x0102 =
     * 258. The masks keep each byte to 8 bits, so an end-of-stream -1 contributes 0xFF instead of
     * raising, and two such reads yield 65535.
     */
    public final int readUnsignedShort() throws IOException {
        int high = ((InputStream) target).read();
        high = high << 8;
        int highByte = 65280 & high;
        int low = ((InputStream) target).read();
        int lowByte = 255 & low;
        return highByte | lowByte;
    }

    /**
     * Builds a Card from the raw fields and asks Stripe, keyed with the stripe_key string
     * resource, to create a token; the result arrives later through callback.
     */
    public final void createStripeToken(String number, int expMonth, int expYear, String cvc, TokenCallback callback) {
        Card card = new Card(number, expMonth, expYear, cvc);
        Stripe stripe = new Stripe((MelnerioActivity) target, ((MelnerioActivity) target).getString(R.string.stripe_key));
        stripe.createToken(card, callback);
    }

    /**
     * Kind 2 refreshes WaitingUploadsActivity. Otherwise, and only while the PhotoUploadsFragment
     * is visible, the remaining_lots and remaining_photos summaries are set from the current
     * WifiDataLoader counts.
     */
    public final void updateSummaries() {
        switch (kind) {
            case 2:
                ((WaitingUploadsActivity) target).refreshUploadStatus();
                break;

            default:
                if (((PhotoUploadsFragment) target).isVisible()) {
                    String count0 = "" + WifiDataLoader.countLots();
                    ((PhotoUploadsFragment) target).preferenceManager.findPreference("remaining_lots").setSummary(count0);
                    String count1 = "" + WifiDataLoader.countImages(true);
                    ((PhotoUploadsFragment) target).preferenceManager.findPreference("remaining_photos").setSummary(count1);
                }
                break;
        }
    }

    /**
     * Kind 13 gets a ConnectionPool that keeps up to 5 idle connections for 5 minutes; any other
     * kind gets a new OkHttpClient.
     */
    public MultiCallbackHandler(int kind) {
        this.kind = kind;
        if (kind != 13) {
            target = new OkHttpClient();
        } else {
            target = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        }
    }

    /**
     * Opens card.io requiring CVV and expiry, with confirmation and manual entry left on; the
     * result comes back to the activity under request code 100.
     */
    public final void launchCardScanner() {
        MelnerioActivity activity = (MelnerioActivity) target;
        Intent intent = new Intent(activity, CardIOActivity.class)
                .putExtra("io.card.payment.requireCVV", true)
                .putExtra("io.card.payment.requireExpiry", true)
                .putExtra("io.card.payment.suppressConfirmation", false)
                .putExtra("io.card.payment.suppressManual", false);
        ((MelnerioActivity) target).startActivityForResult(intent, 100);
    }

    /**
     * Writes the byte count as a varint with prefix limit 127, then the message bytes, into the
     * okio Buffer in target.
     */
    public final void writeMessage(ByteString message) {
        int size = message.size();
        writeVarint(size, 127);
        ((Buffer) target).write(message);
    }

    /**
     * Values below prefixLimit take one byte. Otherwise the first byte is prefixLimit, and the
     * remainder follows 7 bits at a time, low bits first, with the high bit set on every byte but
     * the last. With limit 127, the value 300 leaves 173 and writes 127, 173 (45|128) and then 1.
     */
    public final void writeVarint(int value, int prefixLimit) {
        if (value < prefixLimit) {
            ((Buffer) target).writeByte(value);
            return;
        }
        ((Buffer) target).writeByte(prefixLimit);
        value -= prefixLimit;
        while (true) {
            if (0 <= value && 127 >= value) {
            } else {
                ((Buffer) target).writeByte((value & 127) | 128);
                value = value >>> 7;
                continue;
            }
            break;
        }
        ((Buffer) target).writeByte(value);
    }

    /**
     * Builds a kind-13 instance holding a pool that keeps up to 5 idle connections for 5 of the
     * given unit.
     */
    public MultiCallbackHandler(TimeUnit unit) {
        this(new ConnectionPool(5, 5, unit));
    }

    /**
     * Wraps an existing pool with kind 13, the same kind the int constructor uses for its pool.
     */
    public MultiCallbackHandler(ConnectionPool timeSource) {
        this.kind = 13;
        this.target = timeSource;
    }
}
