/*
 * Turns field-tagged parcel data into one of many model objects, with the int given to the
 * constructor choosing the class in both createFromParcel and newArray: indices 0 to 28 each name
 * one class, and every other index yields zzas. Each createFromParcel branch asks ParcelReader for
 * the object's end position. It then loops, reading a header int, dispatching on its low 16 bits
 * to a typed read into a local, and passing unlisted ids to skipUnknownField, before the end check
 * and the constructor call. Locals start at per-field defaults, so absent fields keep them and a
 * repeated id keeps its last value. The two static writers emit the field layouts that branches 2
 * and 3 read back.
 */
package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.OfferWalletObject;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.ProxyCard;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.gms.wallet.fragment.WalletFragmentStyle;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValue;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import com.google.android.gms.wallet.zzas;

import java.util.ArrayList;

import safeparcel.ParcelReader;

// One creator shared by many parcelable types; the type index picks which one is built.
public final class TypedCreator implements Parcelable.Creator {

    /**
     * Index fixed at construction that picks the class in both switches; values outside 0 to 28,
     * negatives included, select zzas in both, so one instance always produces a single class and
     * arrays of that same class.
     */
    public final int type;

    /**
     * The index is stored without a range check; an out-of-range value is not rejected but routed
     * to the default branch of each switch.
     */
    public TypedCreator(final int type) {
        this.type = type;
    }

    /**
     * Writes a zzaw as fields 2 to 5, in the order branch 2 of createFromParcel lists them: a
     * String, a nested parcelable, another String and a long. The flags are forwarded only to the
     * nested parcelable write. The reader loop does not depend on field order, but every field
     * must be written between the begin and finish calls that bracket this object.
     */
    public static void writeEvent(final zzaw event, final Parcel parcel, final int flags) {
        // The int returned here must be passed unchanged to finishObjectHeader after the last
        // field; mixing it up with another object's value pairs the wrong begin and finish calls.
        final int headerSize = ParcelReader.beginObjectHeader(20293, parcel);
        ParcelReader.writeString(parcel, 2, event.b);
        // Branch 2 of createFromParcel decodes id 3 with zzau.CREATOR, so whatever is written
        // under this id has to be readable as a zzau.
        ParcelReader.writeParcelable(parcel, 3, event.g, flags);
        ParcelReader.writeString(parcel, 4, event.h);
        // Primitive fields get an explicit header just before the raw value, and the third
        // argument matches that value's byte width: 8 here for the long, 4 for the int in
        // writeUserAttribute, 8 for its double.
        ParcelReader.writeHeader(parcel, 5, 8);
        parcel.writeLong(event.i);
        // Must come after the last field write, closing the span opened by the beginObjectHeader
        // call above.
        ParcelReader.finishObjectHeader(headerSize, parcel);
    }

    /**
     * Writes a zzlc as fields 1, 2, 3, 4, 6, 7 and 8 for branch 3 of createFromParcel to read. Id
     * 5 is never written, so branch 3 leaves its Float local null for parcels made here, and id 8
     * is written only when the Double is non-null, which branch 3 also reads back as null. No
     * flags parameter is taken because nothing nested is written.
     */
    public static void writeUserAttribute(final zzlc userAttribute, final Parcel parcel) {
        final int headerSize = ParcelReader.beginObjectHeader(20293, parcel);
        // Header and raw int must stay adjacent, as with every primitive write in this class;
        // writing anything between them would shift the value away from its header.
        ParcelReader.writeHeader(parcel, 1, 4);
        parcel.writeInt(userAttribute.b);
        ParcelReader.writeString(parcel, 2, userAttribute.g);
        ParcelReader.writeHeader(parcel, 3, 8);
        parcel.writeLong(userAttribute.h);
        // Unlike id 8, the boxed Long for id 4 goes to writeLongObject without a null check here,
        // and branch 3 reads it back with readLongObject.
        ParcelReader.writeLongObject(parcel, 4, userAttribute.i);
        ParcelReader.writeString(parcel, 6, userAttribute.j);
        ParcelReader.writeString(parcel, 7, userAttribute.k);
        // Read once into a local so the null test and writeDouble see the same value; when it is
        // null, neither a header nor a value is written and id 8 is simply absent from the parcel.
        final Double d = userAttribute.l;
        if (d != null) {
            ParcelReader.writeHeader(parcel, 8, 8);
            parcel.writeDouble(d);
        }
        ParcelReader.finishObjectHeader(headerSize, parcel);
    }

    // The low 16 bits of each field header hold the field id.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every branch below, the default included, assigns a newly constructed object, so this
        // null start value is never what gets returned.
        Object instance = null;
        // The outer switch runs once per call on the fixed index, while the inner switches below
        // run once per field header.
        switch (type) {
            case 0: {
                // The returned position is used as the exclusive end of this object's fields; the
                // loop below keeps reading headers until dataPosition reaches it, which only
                // terminates if every read or skip call moves the position forward.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                String b = null;
                zzlc c = null;
                long d = 0L;
                // Id 6 is read with readBoolean; when it is missing, false reaches the
                // constructor.
                boolean e = false;
                String f = null;
                zzaw g = null;
                long h = 0L;
                zzaw i = null;
                long j = 0L;
                zzaw k = null;
                // Fields may come in any order and none is required: an id that never appears
                // leaves its local at the initial value, and an id that appears twice keeps the
                // value read last.
                while (parcel.dataPosition() < parentEnd) {
                    // Each field begins with one header int, which is passed whole to the typed
                    // reader while only its low 16 bits pick the case; a header of 0x00040005, for
                    // example, casts to (char) 5 and lands on the long read into d.
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            // The strings at ids 2, 3 and 7 have no empty-string fallback in this
                            // branch, so each stays null when its id is absent.
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            // Nested objects are rebuilt through their own CREATOR, so id 4
                            // depends on what zzlc.CREATOR accepts and ids 8, 10 and 12 each on
                            // what zzaw.CREATOR accepts; the outer loop resumes at the next header
                            // once the nested read returns.
                            c = (zzlc) ParcelReader.createParcelable(parcel, childStart, zzlc.CREATOR);
                            break;
                        }
                        case 5: {
                            // The longs at ids 5, 9 and 11 alternate with the nested zzaw reads at
                            // 8, 10 and 12, and each long falls back to 0 when absent.
                            d = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 6: {
                            e = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 7: {
                            f = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 8: {
                            g = (zzaw) ParcelReader.createParcelable(parcel, childStart, zzaw.CREATOR);
                            break;
                        }
                        case 9: {
                            h = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 10: {
                            i = (zzaw) ParcelReader.createParcelable(parcel, childStart, zzaw.CREATOR);
                            break;
                        }
                        case 11: {
                            j = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 12: {
                            k = (zzaw) ParcelReader.createParcelable(parcel, childStart, zzaw.CREATOR);
                            break;
                        }
                        // Ids with no case here, 1 and anything above 12, are handed to
                        // skipUnknownField instead of failing the read, so extra fields from a
                        // writer do not stop this branch.
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                // The loop condition only tests position < parentEnd, so a read that ends beyond
                // parentEnd goes unnoticed there; this call, given the same end position, is the
                // one step after the loop that can see it.
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow field ids 2 to 12 one for one, a through k.
                final Object item = new zzac(a, b, c, d, e, f, g, h, i, j, k);
                instance = item;
                break;
            }
            case 1: {
                // Only id 2 is recognised; every other header is skipped.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle a = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            // Like every typed reader in this method, createBundle receives the
                            // whole header int rather than just the id.
                            a = ParcelReader.createBundle(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // With no id 2 in the parcel, the zzau is built with a null Bundle.
                final Object item = new zzau(a);
                instance = item;
                break;
            }
            case 2: {
                // Reads the ids 2 to 5 that writeEvent writes; the long at id 5 defaults to 0 and
                // the other three to null.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                zzau b = null;
                String c = null;
                long d = 0L;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            // Id 3 nests a zzau, so reading a zzaw recurses through zzau.CREATOR
                            // before the loop moves on to the next header.
                            b = (zzau) ParcelReader.createParcelable(parcel, childStart, zzau.CREATOR);
                            break;
                        }
                        case 4: {
                            c = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 5: {
                            d = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Argument order matches the id order 2, 3, 4, 5.
                final Object item = new zzaw(a, b, c, d);
                instance = item;
                break;
            }
            case 3: {
                // Reads the layout writeUserAttribute produces; on such parcels id 5 always, and
                // id 8 when the Double was null, keep their null defaults.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                int a = 0;
                String b = null;
                long c = 0L;
                // Boxed types keep null as the no-value state for ids 4, 5 and 8, while the
                // primitive int and long at ids 1 and 3 fall back to 0.
                Long d = null;
                Float e = null;
                String f = null;
                String g = null;
                Double h = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            // Id 1 is the only field in this branch that writeUserAttribute writes
                            // with a width-4 header.
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            c = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 4: {
                            d = ParcelReader.readLongObject(childStart, parcel);
                            break;
                        }
                        case 5: {
                            e = ParcelReader.readFloatObject(childStart, parcel);
                            break;
                        }
                        case 6: {
                            f = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 7: {
                            g = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 8: {
                            // Id 8 is read by hand: readSize gives the field's size from the
                            // header, a size of 0 becomes a null Double, and any other size is
                            // checked by ensureSize against 8, the byte width of a double, before
                            // the raw readDouble.
                            final int size = ParcelReader.readSize(childStart, parcel);
                            // A zero size yields null even though the id was present, so a writer
                            // can send id 8 with no payload and still get null.
                            if (size != 0) {
                                ParcelReader.ensureSize(parcel, size, 8);
                                h = parcel.readDouble();
                            } else {
                                h = null;
                            }
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 1 to 8 in order, a through h.
                final Object item = new zzlc(a, b, c, d, e, f, g, h);
                instance = item;
                break;
            }
            case 4: {
                // The largest layout here: 24 locals for ids 2 to 27, while ids 1, 17, 20 and
                // anything above 27 have no case and are skipped.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Ids 25 and 26 default to empty strings rather than null, so a parcel without
                // them still passes non-null values for a and b.
                String a = "";
                String b = "";
                long c = 0L;
                long d = 0L;
                long e = 0L;
                long f = 0L;
                long g = 0L;
                // Id 11 falls back to -2147483648, the value of Integer.MIN_VALUE widened to long,
                // instead of 0 when absent.
                long h = -2147483648L;
                String i = null;
                String j = null;
                String k = null;
                String l = null;
                String m = null;
                String n = null;
                String o = null;
                // Id 21 is a nullable Boolean; it stays null both when the id is absent and when
                // it is present with size 0.
                Boolean p = null;
                ArrayList<String> q = null;
                String r = null;
                String s = null;
                // Ids 9 and 16 default to true, so leaving them out of a parcel is not the same as
                // writing false.
                boolean t = true;
                boolean u = false;
                int v = 0;
                boolean w = true;
                boolean x = false;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            i = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            j = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            k = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 5: {
                            l = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 6: {
                            c = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 7: {
                            d = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 8: {
                            m = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 9: {
                            t = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 10: {
                            u = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 11: {
                            h = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 12: {
                            n = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 13: {
                            e = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 14: {
                            f = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 15: {
                            v = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 16: {
                            w = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 18: {
                            x = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 19: {
                            o = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 21: {
                            // Read like the Double in branch 3 but at width 4: a non-zero size is
                            // checked against 4 bytes, and the int that follows maps to true for
                            // any non-zero value, so 1, 2 and -1 all give true.
                            final int size = ParcelReader.readSize(childStart, parcel);
                            if (size != 0) {
                                ParcelReader.ensureSize(parcel, size, 4);
                                p = parcel.readInt() != 0;
                            } else {
                                p = null;
                            }
                            break;
                        }
                        case 22: {
                            g = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 23: {
                            q = ParcelReader.createStringList(childStart, parcel);
                            break;
                        }
                        case 24: {
                            r = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 25: {
                            // Ids 25 and 26 replace the empty-string defaults of a and b only when
                            // present.
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 26: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 27: {
                            s = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Despite the letter names, the arguments run in ascending field id, 2 through 27
                // with 17 and 20 missing; a, b and g sit late because they carry ids 25, 26 and
                // 22. Adding an id means placing its local by id, not by letter.
                final Object item = new zzq(i, j, k, l, c, d, m, t, u, h, n, e, f, v, w, x, o, p, g, q, r, a, b, s);
                instance = item;
                break;
            }
            case 5: {
                // Ids start at 1 here: two ints at ids 1 and 2 default to 0, and id 3 nests an
                // Intent.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                int a = 0;
                int b = 0;
                Intent c = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 3: {
                            // The Intent is rebuilt through Intent.CREATOR and stays null when id
                            // 3 is absent.
                            c = (Intent) ParcelReader.createParcelable(parcel, childStart, Intent.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new zaa(a, b, c);
                instance = item;
                break;
            }
            case 6: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Both locals default to null; an absent id 1 gives a null list rather than the
                // empty list that branch 12 supplies for its list fields.
                ArrayList<String> a = null;
                String b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            // The whole list is replaced by what createStringList returns; a
                            // repeated id 1 keeps only the last list.
                            a = ParcelReader.createStringList(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new zag(a, b);
                instance = item;
                break;
            }
            case 7: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                int a = 0;
                // Id 2 nests a zat read through zat.CREATOR; the int at id 1 defaults to 0.
                zat b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 2: {
                            // The cast relies on zat.CREATOR building zat instances; any other
                            // type would fail here with a ClassCastException.
                            b = (zat) ParcelReader.createParcelable(parcel, childStart, zat.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new zai(a, b);
                instance = item;
                break;
            }
            case 8: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                int a = 0;
                // Two nested objects, a ConnectionResult at id 2 and a zav at id 3, each rebuilt
                // through its own CREATOR and each null when absent.
                ConnectionResult b = null;
                zav c = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = (ConnectionResult) ParcelReader.createParcelable(parcel, childStart, ConnectionResult.CREATOR);
                            break;
                        }
                        case 3: {
                            c = (zav) ParcelReader.createParcelable(parcel, childStart, zav.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 1, 2, 3 in order.
                final Object item = new zak(a, b, c);
                instance = item;
                break;
            }
            case 9: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                MaskedWalletRequest b = null;
                // The int at id 4 defaults to -1 rather than 0, so a parcel without it passes -1
                // to WalletFragmentInitParams.
                int c = -1;
                MaskedWallet d = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = (MaskedWalletRequest) ParcelReader.createParcelable(parcel, childStart, MaskedWalletRequest.CREATOR);
                            break;
                        }
                        case 4: {
                            // Overrides the -1 default only when id 4 is present; an explicit 0 in
                            // the parcel stays 0.
                            c = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 5:
                            d = (MaskedWallet) ParcelReader.createParcelable(parcel, childStart, MaskedWallet.CREATOR);
                            break;
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new WalletFragmentInitParams(a, b, c, d);
                instance = item;
                break;
            }
            case 10: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Ids 2 and 5 default to 1 and id 3 to 0, while the nested style at id 4 defaults
                // to null.
                int a = 1;
                int b = 0;
                WalletFragmentStyle c = null;
                int d = 1;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 4: {
                            c = (WalletFragmentStyle) ParcelReader.createParcelable(parcel, childStart, WalletFragmentStyle.CREATOR);
                            break;
                        }
                        case 5: {
                            d = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 2 to 5 in order.
                final Object item = new WalletFragmentOptions(a, b, c, d);
                instance = item;
                break;
            }
            case 11: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Ids and argument order are swapped in this branch: id 3 carries the int a and id
                // 2 the Bundle b, yet the constructor takes a first.
                int a = 0;
                Bundle b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            b = ParcelReader.createBundle(childStart, parcel);
                            break;
                        }
                        case 3: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // With neither id present, the style is built from 0 and a null Bundle.
                final Object item = new WalletFragmentStyle(a, b);
                instance = item;
                break;
            }
            case 12: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                String b = null;
                String c = null;
                String d = null;
                String e = null;
                String f = null;
                String g = null;
                String h = null;
                int i = 0;
                // List fields start as empty ArrayLists, so an absent id 11, 13, 16, 18, 19 or 20
                // reaches the constructor as an empty list; when the id is present, the list from
                // createTypedList replaces the empty one rather than being appended to.
                ArrayList<WalletObjectMessage> j = new ArrayList<>();
                TimeInterval k = null;
                ArrayList<LatLng> l = new ArrayList<>();
                String m = null;
                String n = null;
                ArrayList<LabelValueRow> o = new ArrayList<>();
                boolean p = false;
                // q and s share the UriData element type but come from ids 18 and 20, so swapping
                // their cases would silently swap the two lists in the built object.
                ArrayList<UriData> q = new ArrayList<>();
                ArrayList<TextModuleData> r = new ArrayList<>();
                ArrayList<UriData> s = new ArrayList<>();
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            c = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 5: {
                            d = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 6: {
                            e = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 7: {
                            f = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 8: {
                            g = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 9: {
                            h = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 10: {
                            i = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 11: {
                            // Each typed list is built with its element type's CREATOR,
                            // WalletObjectMessage.CREATOR here, so every element depends on that
                            // creator's layout.
                            j = ParcelReader.createTypedList(parcel, childStart, WalletObjectMessage.CREATOR);
                            break;
                        }
                        case 12: {
                            k = (TimeInterval) ParcelReader.createParcelable(parcel, childStart, TimeInterval.CREATOR);
                            break;
                        }
                        case 13: {
                            l = ParcelReader.createTypedList(parcel, childStart, LatLng.CREATOR);
                            break;
                        }
                        case 14: {
                            m = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 15: {
                            n = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 16: {
                            o = ParcelReader.createTypedList(parcel, childStart, LabelValueRow.CREATOR);
                            break;
                        }
                        case 17: {
                            p = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 18: {
                            q = ParcelReader.createTypedList(parcel, childStart, UriData.CREATOR);
                            break;
                        }
                        case 19: {
                            r = ParcelReader.createTypedList(parcel, childStart, TextModuleData.CREATOR);
                            break;
                        }
                        case 20: {
                            s = ParcelReader.createTypedList(parcel, childStart, UriData.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 2 through 20 in ascending order.
                final Object item = new CommonWalletObject(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s);
                instance = item;
                break;
            }
            case 13: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Two strings at ids 2 and 3, both null when absent; branch 14 reads lists of this
                // class through LabelValue.CREATOR.
                String a = null;
                String b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // The same two-string shape is read by branches 17 and 19; only the constructed
                // class differs.
                final Object item = new LabelValue(a, b);
                instance = item;
                break;
            }
            case 14: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                String b = null;
                // Starts as an empty list like those in branch 12, so a row without id 4 still
                // passes a non-null list.
                ArrayList<LabelValue> c = new ArrayList<>();
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            // Elements come from LabelValue.CREATOR, so this list depends on the
                            // layout that creator accepts.
                            c = ParcelReader.createTypedList(parcel, childStart, LabelValue.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new LabelValueRow(a, b, c);
                instance = item;
                break;
            }
            case 15: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Id 2 defaults to 0 while the int at id 7 defaults to -1, so the two int fields
                // are absent-coded differently.
                int a = 0;
                String b = null;
                double c = 0.0;
                String d = null;
                long e = 0L;
                int f = -1;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            // This plain double comes through readDouble with a 0.0 default,
                            // without the size check used for the nullable Double in branch 3.
                            c = ParcelReader.readDouble(childStart, parcel);
                            break;
                        }
                        case 5: {
                            d = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 6: {
                            e = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 7: {
                            f = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new LoyaltyPointsBalance(a, b, c, d, e, f);
                instance = item;
                break;
            }
            case 16: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                LoyaltyPointsBalance b = null;
                TimeInterval c = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = (LoyaltyPointsBalance) ParcelReader.createParcelable(parcel, childStart, LoyaltyPointsBalance.CREATOR);
                            break;
                        }
                        // Id 5 supplies the third argument and id 4 has no case, so a header with
                        // id 4 is skipped like any unknown one.
                        case 5: {
                            c = (TimeInterval) ParcelReader.createParcelable(parcel, childStart, TimeInterval.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Any of the three may be null when its id is absent.
                final Object item = new LoyaltyPoints(a, b, c);
                instance = item;
                break;
            }
            case 17: {
                // Same two-string layout at ids 2 and 3 as branches 13 and 19.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                String b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new TextModuleData(a, b);
                instance = item;
                break;
            }
            case 18: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Both longs default to 0, so a parcel with neither id yields TimeInterval(0, 0).
                long a = 0L;
                long b = 0L;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.readLong(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 2 and 3 in order.
                final Object item = new TimeInterval(a, b);
                instance = item;
                break;
            }
            case 19: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Another two-string layout at ids 2 and 3; branches 12 and 20 build UriData
                // through UriData.CREATOR.
                String a = null;
                String b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new UriData(a, b);
                instance = item;
                break;
            }
            case 20: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                String b = null;
                // One nested TimeInterval at id 4 and two nested UriData at ids 5 and 6, all null
                // when absent.
                TimeInterval c = null;
                UriData d = null;
                UriData e = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            c = (TimeInterval) ParcelReader.createParcelable(parcel, childStart, TimeInterval.CREATOR);
                            break;
                        }
                        case 5: {
                            // Ids 5 and 6 both nest UriData, so only their id and position in the
                            // constructor call tell the two apart.
                            d = (UriData) ParcelReader.createParcelable(parcel, childStart, UriData.CREATOR);
                            break;
                        }
                        case 6: {
                            e = (UriData) ParcelReader.createParcelable(parcel, childStart, UriData.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 2 to 6 in order.
                final Object item = new WalletObjectMessage(a, b, c, d, e);
                instance = item;
                break;
            }
            case 21: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                int a = 0;
                String b = null;
                String c = null;
                // The nested CommonWalletObject at id 4 stays null when absent; the int at id 1
                // defaults to 0.
                CommonWalletObject d = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            c = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            // The nested object is rebuilt through CommonWalletObject.CREATOR, so
                            // this branch depends on that creator handling the whole nested layout
                            // before the loop continues.
                            d = (CommonWalletObject) ParcelReader.createParcelable(parcel, childStart, CommonWalletObject.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new OfferWalletObject(a, b, c, d);
                instance = item;
                break;
            }
            case 22: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Ids 1 to 7 map to the constructor in order; the three nested objects, the Bundle
                // and the strings all stay null when absent.
                String a = null;
                CardInfo b = null;
                UserAddress c = null;
                PaymentMethodToken d = null;
                String e = null;
                Bundle f = null;
                String g = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = (CardInfo) ParcelReader.createParcelable(parcel, childStart, CardInfo.CREATOR);
                            break;
                        }
                        case 3: {
                            c = (UserAddress) ParcelReader.createParcelable(parcel, childStart, UserAddress.CREATOR);
                            break;
                        }
                        case 4: {
                            d = (PaymentMethodToken) ParcelReader.createParcelable(parcel, childStart, PaymentMethodToken.CREATOR);
                            break;
                        }
                        case 5: {
                            e = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 6: {
                            f = ParcelReader.createBundle(childStart, parcel);
                            break;
                        }
                        case 7: {
                            g = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Every argument may be null if its id never appeared in the parcel.
                final Object item = new PaymentData(a, b, c, d, e, f, g);
                instance = item;
                break;
            }
            case 23: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                boolean a = false;
                boolean b = false;
                CardRequirements c = null;
                boolean d = false;
                ShippingAddressRequirements e = null;
                // Unlike the lists in branch 12, the Integer list at id 6 defaults to null.
                ArrayList<Integer> f = null;
                PaymentMethodTokenizationParameters g = null;
                TransactionInfo h = null;
                // Id 9 defaults to true, the only boolean in this branch that does; ids 1, 2 and 4
                // default to false.
                boolean i = true;
                String j = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 3: {
                            c = (CardRequirements) ParcelReader.createParcelable(parcel, childStart, CardRequirements.CREATOR);
                            break;
                        }
                        case 4: {
                            d = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 5: {
                            e = (ShippingAddressRequirements) ParcelReader.createParcelable(parcel, childStart, ShippingAddressRequirements.CREATOR);
                            break;
                        }
                        case 6: {
                            // createIntegerList supplies the boxed list and replaces the null
                            // default only when id 6 is present.
                            f = ParcelReader.createIntegerList(childStart, parcel);
                            break;
                        }
                        case 7: {
                            g = (PaymentMethodTokenizationParameters) ParcelReader.createParcelable(
                                    parcel, childStart, PaymentMethodTokenizationParameters.CREATOR);
                            break;
                        }
                        case 8: {
                            h = (TransactionInfo) ParcelReader.createParcelable(parcel, childStart, TransactionInfo.CREATOR);
                            break;
                        }
                        case 9: {
                            i = ParcelReader.readBoolean(childStart, parcel);
                            break;
                        }
                        case 10: {
                            j = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Arguments follow ids 1 to 10 in order.
                final Object item = new PaymentDataRequest(a, b, c, d, e, f, g, h, i, j);
                instance = item;
                break;
            }
            case 24: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // An int at id 2 defaulting to 0 and a string at id 3; ids here start at 2, unlike
                // branches 22 and 23.
                int a = 0;
                String b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                final Object item = new PaymentMethodToken(a, b);
                instance = item;
                break;
            }
            case 25: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Same types as branch 11 but with ids reversed: here the int is id 2 and the
                // Bundle id 3, and the constructor again takes the int first.
                int a = 0;
                Bundle b = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 3: {
                            b = ParcelReader.createBundle(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // A parcel with neither id yields a 0 int and a null Bundle.
                final Object item = new PaymentMethodTokenizationParameters(a, b);
                instance = item;
                break;
            }
            case 26: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // Both ints default to 0 and both strings to null.
                String a = null;
                int b = 0;
                int c = 0;
                String d = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            d = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 4: {
                            b = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 5: {
                            c = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Argument order is not id order: a is id 2, b id 4, c id 5 and d id 3, so the
                // string read at id 3 is passed last.
                final Object item = new ProxyCard(a, b, c, d);
                instance = item;
                break;
            }
            case 27: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // The single list at id 1 defaults to null, not to an empty list.
                ArrayList<String> a = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.createStringList(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // A parcel without id 1 builds the object with a null list.
                final Object item = new ShippingAddressRequirements(a);
                instance = item;
                break;
            }
            case 28: {
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                // An int at id 1 and strings at ids 2 and 3, passed to the constructor in id
                // order.
                int a = 0;
                String b = null;
                String c = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 1: {
                            a = ParcelReader.readInt(childStart, parcel);
                            break;
                        }
                        case 2: {
                            b = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        case 3: {
                            c = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // Absent ids give 0 for the int and null for either string.
                final Object item = new TransactionInfo(a, b, c);
                instance = item;
                break;
            }
            default: {
                // Any index not listed above, negatives included, lands here; a creator built with
                // an unintended index therefore reads this one-string layout rather than failing.
                final int parentEnd = ParcelReader.validateObjectHeader(parcel);
                String a = null;
                while (parcel.dataPosition() < parentEnd) {
                    final int childStart = parcel.readInt();
                    switch ((char) childStart) {
                        case 2: {
                            a = ParcelReader.createString(childStart, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(childStart, parcel);
                            break;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parentEnd, parcel);

                // The string at id 2 is the only input; without it the zzas gets null.
                final Object item = new zzas(a);
                instance = item;
                break;
            }
        }
        // Never null, since every branch above constructs an object or throws.
        return instance;
    }

    /**
     * Allocates an array of the class createFromParcel builds for the same index; each branch
     * pairs with the like-numbered branch above, and the elements start out null. A negative size
     * throws NegativeArraySizeException from the allocation.
     */
    @Override
    public final Object[] newArray(final int size) {
        // The null start is always replaced, since every branch, the default included, allocates.
        Object[] array = null;
        switch (type) {
            case 0: {
                // The array's runtime type is zzac[], so storing an object of another class in it
                // later throws ArrayStoreException.
                array = new zzac[size];
                break;
            }
            case 1: {
                array = new zzau[size];
                break;
            }
            case 2: {
                array = new zzaw[size];
                break;
            }
            case 3: {
                array = new zzlc[size];
                break;
            }
            case 4: {
                array = new zzq[size];
                break;
            }
            case 5: {
                array = new zaa[size];
                break;
            }
            case 6: {
                array = new zag[size];
                break;
            }
            case 7: {
                array = new zai[size];
                break;
            }
            case 8: {
                array = new zak[size];
                break;
            }
            case 9: {
                array = new WalletFragmentInitParams[size];
                break;
            }
            case 10: {
                array = new WalletFragmentOptions[size];
                break;
            }
            case 11: {
                array = new WalletFragmentStyle[size];
                break;
            }
            case 12: {
                array = new CommonWalletObject[size];
                break;
            }
            case 13: {
                array = new LabelValue[size];
                break;
            }
            case 14: {
                array = new LabelValueRow[size];
                break;
            }
            case 15: {
                array = new LoyaltyPointsBalance[size];
                break;
            }
            case 16: {
                array = new LoyaltyPoints[size];
                break;
            }
            case 17: {
                array = new TextModuleData[size];
                break;
            }
            case 18: {
                array = new TimeInterval[size];
                break;
            }
            case 19: {
                array = new UriData[size];
                break;
            }
            case 20: {
                array = new WalletObjectMessage[size];
                break;
            }
            case 21: {
                array = new OfferWalletObject[size];
                break;
            }
            case 22: {
                array = new PaymentData[size];
                break;
            }
            case 23: {
                array = new PaymentDataRequest[size];
                break;
            }
            case 24: {
                array = new PaymentMethodToken[size];
                break;
            }
            case 25: {
                array = new PaymentMethodTokenizationParameters[size];
                break;
            }
            case 26: {
                array = new ProxyCard[size];
                break;
            }
            case 27: {
                array = new ShippingAddressRequirements[size];
                break;
            }
            case 28: {
                array = new TransactionInfo[size];
                break;
            }
            default: {
                // Matches the default branch of createFromParcel, so an out-of-range index stays
                // consistent across both methods.
                array = new zzas[size];
                break;
            }
        }
        // Returned with the exact runtime component type chosen above, never as a plain Object[].
        return array;
    }
}
