/*
 * Reads map, location and Street View model objects out of an Android Parcel, picking the target
 * type by an integer kind fixed when the creator is built. createFromParcel switches on that kind.
 * Each branch reads an object header to learn where the object's data ends, then loops over field
 * headers. It dispatches on the low 16 bits of each header to a typed ParcelReader call and skips
 * ids it does not handle. After the loop it checks that reading stopped at that end and passes the
 * collected values, or their defaults for absent fields, to the model's constructor. newArray uses
 * the same kind-to-type mapping to allocate typed arrays, so the two switches must agree case for
 * case.
 */
package maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzef;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.zzd;

import descriptor.BitmapDescriptor;
import dynamic.ObjectWrapperUtils;
import safeparcel.ParcelReader;

import java.util.ArrayList;

/**
 * One Parcelable.Creator covers many model types. Each instance is bound to a single type by its
 * kind, and that instance both reads objects of the type and allocates arrays of it.
 */
public final class ModelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Values 0 to 28 map to specific
     * types, and any other value, negative ones included, falls to the default branch that builds
     * StreetViewPanoramaOptions. It is final, so an instance never changes type after
     * construction.
     */
    public final int kind;

    /**
     * Stores the kind without any range check. An unexpected value does not fail here; it later
     * selects the default StreetViewPanoramaOptions branch.
     */
    public ModelCreator(int i) {
        this.kind = i;
    }

    /**
     * Reads one object of the kind's type from the current position and leaves the position at or
     * past that object's end, so a caller can call it repeatedly to read a sequence. To add a
     * field to a branch: declare a local with its default, add a case for its id, and pass the
     * local to the constructor in the right argument position.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case body is wrapped in braces, so locals such as end, header, f and i can be
        // reused in every branch without clashing.
        switch (this.kind) {
            // DetectedActivity: field 1 goes into the first constructor argument and field 2 into
            // the second. The local names are crossed: i2 holds field 1 and i holds field 2.
            case 0: {
                // The returned position bounds the loop below, so field headers are only read
                // within this object's span and never from whatever follows it in the parcel.
                int end = ParcelReader.validateObjectHeader(parcel);
                // Absent fields stay 0, because the constructor is called whether or not their ids
                // appeared.
                int i = 0;
                int i2 = 0;
                // Fields may arrive in any order. If an id appears twice, the later value
                // overwrites the earlier one, since each branch simply assigns.
                while (parcel.dataPosition() < end) {
                    // The whole header is passed on to each reader call. Only its low 16 bits are
                    // used to choose the branch.
                    int header = parcel.readInt();
                    // Casting an int to char keeps only the low 16 bits, so a header of 0x00010002
                    // dispatches as field 2.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        i2 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        // Unknown ids must still be consumed. Without this call the next readInt
                        // would treat the skipped field's payload as a header, and every later
                        // field would be misread.
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        i = ParcelReader.readInt(header, parcel);
                    }
                }
                // Runs once the position is at or past end, with the same end value taken from the
                // header. This lets the reader compare where parsing actually stopped against
                // where the object should stop.
                ParcelReader.ensureAtEnd(end, parcel);
                return new DetectedActivity(i2, i);
            }
            // DeviceOrientation: ids 2 and 3 are grouped with default and skipped, while ids 1 and
            // 4 to 9 are read. The constructor takes them as 1, 4, 5, 6, 7, 8, 9, which is not the
            // order the locals are declared.
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Stays null unless field 1 is present with a non-zero size.
                float[] floats = null;
                long longValue = 0;
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                float f4 = 0.0f;
                byte b = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The float array is read inline rather than through a helper. The
                            // field's size and starting position are captured first so the
                            // position can be set explicitly afterwards.
                            int size = ParcelReader.readSize(header, parcel);
                            int start = parcel.dataPosition();
                            // A zero size means the writer stored no array, so the result is null
                            // rather than an empty array.
                            if (size == 0) {
                                floats = null;
                                break;
                            } else {
                                floats = parcel.createFloatArray();
                                // Jumping to start + size places the position just after the
                                // field, whatever number of bytes createFloatArray consumed, which
                                // keeps the next header aligned. For example, a field starting at
                                // 100 with size 16 resumes at 116.
                                parcel.setDataPosition(start + size);
                                break;
                            }
                        // Ids 2 and 3 fall through to the skip call, so their payloads are
                        // consumed but their values are dropped.
                        case 2:
                        case 3:
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                        case 4:
                            f = ParcelReader.readFloat(header, parcel);
                            break;
                        case 5:
                            f2 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 6:
                            longValue = ParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            b = ParcelReader.readByte(header, parcel);
                            break;
                        case 8:
                            f3 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 9:
                            f4 = ParcelReader.readFloat(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Field 6 is the only long and field 7 the only byte here. A missing array reaches
                // the constructor as null and missing numbers as 0.
                return new DeviceOrientation(floats, f, f2, longValue, b, f3, f4);
            }
            // DeviceOrientationRequest: field 2 is a long and field 6 a boolean. The constructor
            // takes them in reverse, boolean first.
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long longValue = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        longValue = ParcelReader.readLong(header, parcel);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        flag = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new DeviceOrientationRequest(flag, longValue);
            }
            // GeofencingRequest: field 1 is a typed list built with zzef.CREATOR, field 2 an int
            // and field 4 a string. Id 3 has no branch and is skipped like any unknown id.
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Remains null, not an empty list, when field 1 is absent.
                ArrayList arrayList = null;
                String str = null;
                int i = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        arrayList = ParcelReader.createTypedList(parcel, header, zzef.CREATOR);
                    } else if (fieldId == 2) {
                        i = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        str = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow fields 1, 2 and 4 in that order; absent ones arrive as null or
                // 0.
                return new GeofencingRequest(arrayList, i, str);
            }
            // CameraPosition: field 2 is a nested LatLng, and fields 3, 4 and 5 are floats passed
            // in id order after it. This matches the public constructor's target, zoom, tilt and
            // bearing order.
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                LatLng latLng = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // The nested object is built by LatLng.CREATOR within this field's span.
                        // The cast is needed because the shared reader method returns a general
                        // type. A missing field leaves the target null.
                        latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        f = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId == 4) {
                        f2 = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        f3 = ParcelReader.readFloat(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new CameraPosition(latLng, f, f2, f3);
            }
            // StrokeStyle: field 2 (float), fields 3 and 4 (ints), field 5 (boolean) and field 6
            // (a nested StampStyle) are passed in id order.
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                StampStyle stampStyle = null;
                float f = 0.0f;
                boolean flag = false;
                int i = 0;
                int i2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        f = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId == 3) {
                        i = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 4) {
                        i2 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 5) {
                        flag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The nested StampStyle is read by its own creator. Without field 6 the
                        // stroke is built with a null stamp.
                        stampStyle = (StampStyle) ParcelReader.createParcelable(parcel, header, StampStyle.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StrokeStyle(f, i, i2, flag, stampStyle);
            }
            // StyleSpan: field 2 is a nested StrokeStyle and field 3 a double. The double defaults
            // to 0.0 and the style to null when absent.
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                double d = 0.0d;
                StrokeStyle strokeStyle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        strokeStyle = (StrokeStyle) ParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        d = ParcelReader.readDouble(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StyleSpan(strokeStyle, d);
            }
            // Tile: field 2 lands in i2 and field 3 in i. The constructor takes the byte array
            // first, then field 2, then field 3.
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                int i = 0;
                int i2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        i2 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        i = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The byte array is left null when field 4 is missing.
                        bytes = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                Tile tile = new Tile(bytes, i2, i);
                return tile;
            }
            // TileOverlayOptions: field 5 starts as true, unlike the other booleans here. An
            // object written without field 5 therefore comes back with that flag set.
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                IBinder iBinder = null;
                boolean flag = false;
                boolean flag2 = true;
                float f = 0.0f;
                float f2 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // Field 2 carries a binder reference rather than plain data. It is passed
                        // to the constructor unchanged, or as null when absent.
                        iBinder = ParcelReader.readIBinder(header, parcel);
                    } else if (fieldId == 3) {
                        flag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 4) {
                        f2 = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId == 5) {
                        flag2 = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        f = ParcelReader.readFloat(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The values reach the constructor in wire id order 2, 3, 4, 5, 6. That means f2
                // (field 4) comes before f (field 6), despite their names.
                return new TileOverlayOptions(iBinder, flag, f2, flag2, f);
            }
            // VisibleRegion: four LatLng points from fields 2 to 5 and a LatLngBounds from field
            // 6. Each nested object is parsed by its own creator and passed in id order.
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                LatLng latLng2 = null;
                LatLng latLng3 = null;
                LatLng latLng4 = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        latLng2 = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 4) {
                        latLng3 = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 5) {
                        latLng4 = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        latLngBounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                VisibleRegion visibleRegion = new VisibleRegion(latLng, latLng2, latLng3, latLng4, latLngBounds);
                return visibleRegion;
            }
            // Cap: field 2 is an int, field 3 a binder and field 4 a boxed Float.
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int i = 0;
                IBinder iBinder = null;
                Float f = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        i = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        iBinder = ParcelReader.readIBinder(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The boxed Float keeps null when field 4 never appears, which a primitive
                        // float could not express.
                        f = ParcelReader.readFloatObject(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The descriptor is built after the loop from the final binder value, so a
                // repeated field 3 still produces only one wrapper.
                BitmapDescriptor bitmapDescriptor = null;
                // Only a present binder is wrapped, via ObjectWrapperUtils.fromBinder, into a
                // BitmapDescriptor. A missing field 3 gives the Cap a null descriptor.
                if (iBinder != null) {
                    bitmapDescriptor = new BitmapDescriptor(ObjectWrapperUtils.fromBinder(iBinder));
                }
                Cap cap = new Cap(i, bitmapDescriptor, f);
                return cap;
            }
            // CircleOptions: fields 2 to 10 map one to one, in id order, onto the constructor
            // arguments. The last is a typed PatternItem list from field 10, null if absent.
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                ArrayList arrayList = null;
                double d = 0.0d;
                float f = 0.0f;
                int i = 0;
                int i2 = 0;
                float f2 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the low 16 bits replaces the if-chain used by the smaller
                    // branches. Dispatch is the same, and unmatched ids fall to default and are
                    // skipped.
                    switch ((char) header) {
                        case 2:
                            latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            d = ParcelReader.readDouble(header, parcel);
                            break;
                        case 4:
                            f = ParcelReader.readFloat(header, parcel);
                            break;
                        case 5:
                            i = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            i2 = ParcelReader.readInt(header, parcel);
                            break;
                        case 7:
                            f2 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 8:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            flag2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            arrayList = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                CircleOptions circleOptions = new CircleOptions(latLng, d, f, i, i2, f2, flag, flag2, arrayList);
                return circleOptions;
            }
            // zzd: a single string at field 1. Every other id is skipped, and the string stays
            // null when field 1 is missing.
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        str = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzd(str);
            }
            // GroundOverlayOptions: twelve fields with ids 2 to 13 go to the constructor in id
            // order. They mix a binder (2), a nested LatLng (3), a nested LatLngBounds (6),
            // floats, and booleans at 9 and 13.
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                IBinder iBinder = null;
                LatLng latLng = null;
                LatLngBounds latLngBounds = null;
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                float f4 = 0.0f;
                boolean flag = false;
                float f5 = 0.0f;
                float f6 = 0.0f;
                float f7 = 0.0f;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            iBinder = ParcelReader.readIBinder(header, parcel);
                            break;
                        case 3:
                            latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 4:
                            f = ParcelReader.readFloat(header, parcel);
                            break;
                        case 5:
                            f2 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 6:
                            latLngBounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            f3 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 8:
                            f4 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 9:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            f5 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 11:
                            f6 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 12:
                            f7 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 13:
                            flag2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions(iBinder, latLng, f, f2, latLngBounds, f3, f4, flag, f5, f6, f7, flag2);
                return groundOverlayOptions;
            }
            // LatLngBounds: two nested LatLng values from fields 2 and 3, passed in that order.
            // For the public class this is southwest then northeast.
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                LatLng latLng2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        latLng2 = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                LatLngBounds latLngBounds = new LatLngBounds(latLng, latLng2);
                return latLngBounds;
            }
            // LatLng: fields 2 and 3 are doubles passed as latitude then longitude. A missing
            // field leaves that coordinate at 0.0, so an object with neither decodes to 0.0, 0.0.
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                double d = 0.0d;
                double d2 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        d = ParcelReader.readDouble(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        d2 = ParcelReader.readDouble(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                LatLng latLng = new LatLng(d, d2);
                return latLng;
            }
            // MapStyleOptions: a single string, here at field 2 rather than the field 1 that zzd
            // uses.
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        str = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                MapStyleOptions mapStyleOptions = new MapStyleOptions(str);
                return mapStyleOptions;
            }
            // MarkerOptions: the largest branch, with ids 2 to 15 and 17 to 21. Id 16 has no case
            // and is skipped. The constructor receives the nineteen values in id order.
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                String str = null;
                String str2 = null;
                IBinder iBinder = null;
                IBinder iBinder2 = null;
                String str3 = null;
                float f = 0.0f;
                float f2 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                boolean flag3 = false;
                float f3 = 0.0f;
                // Field 12 falls back to 0.5 when the writer omitted it. Changing this default
                // changes how objects written without that field decode.
                float f4 = 0.5f;
                float f5 = 0.0f;
                // Field 14 falls back to 1.0, the other non-zero default in this branch.
                float f6 = 1.0f;
                float f7 = 0.0f;
                int i = 0;
                int i2 = 0;
                float f8 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            str = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            str2 = ParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            iBinder = ParcelReader.readIBinder(header, parcel);
                            break;
                        case 6:
                            f = ParcelReader.readFloat(header, parcel);
                            break;
                        case 7:
                            f2 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 8:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            flag2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            flag3 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            f3 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 12:
                            f4 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 13:
                            f5 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 14:
                            f6 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 15:
                            f7 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 17:
                            i = ParcelReader.readInt(header, parcel);
                            break;
                        case 18:
                            // A second binder from field 18, held apart from field 5's so both can
                            // be present at once.
                            iBinder2 = ParcelReader.readIBinder(header, parcel);
                            break;
                        case 19:
                            i2 = ParcelReader.readInt(header, parcel);
                            break;
                        case 20:
                            str3 = ParcelReader.createString(header, parcel);
                            break;
                        case 21:
                            f8 = ParcelReader.readFloat(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                MarkerOptions markerOptions = new MarkerOptions(latLng, str, str2, iBinder, f, f2, flag, flag2, flag3, f3, f4, f5, f6, f7, i, iBinder2, i2, str3, f8);
                return markerOptions;
            }
            // PatternItem: an int from field 2 and a boxed Float from field 3. With field 3
            // absent, the constructor gets null rather than 0.
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int i = 0;
                Float f = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        i = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        f = ParcelReader.readFloatObject(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                PatternItem patternItem = new PatternItem(i, f);
                return patternItem;
            }
            // PointOfInterest: a nested LatLng at field 2 and two strings at fields 3 and 4, each
            // left null if missing.
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                String str = null;
                String str2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        str = ParcelReader.createString(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        str2 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                PointOfInterest pointOfInterest = new PointOfInterest(latLng, str, str2);
                return pointOfInterest;
            }
            // PolygonOptions: the constructor receives field 2's list first and field 3's list
            // second, then fields 4 to 11 in order, and field 12's pattern list last.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Unlike the other lists, this one is created before the loop so field 3 can fill
                // it in place. The object therefore gets an empty list, never null, when field 3
                // is absent or has size 0.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = null;
                ArrayList arrayList3 = null;
                float f = 0.0f;
                int i = 0;
                int i2 = 0;
                float f2 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                boolean flag3 = false;
                int i3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Field 2 replaces the null with a newly built typed list, so it stays
                            // null if absent.
                            arrayList2 = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            // untyped list, read in place into the preallocated list
                            ClassLoader classLoader = ModelCreator.class.getClassLoader();
                            int size = ParcelReader.readSize(header, parcel);
                            int start = parcel.dataPosition();
                            // When size is 0 nothing is read, the list stays empty and the
                            // position is not moved.
                            if (size != 0) {
                                parcel.readList(arrayList, classLoader);
                                // Resetting to start + size keeps the next header aligned,
                                // whatever number of bytes readList consumed.
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        case 4:
                            f = ParcelReader.readFloat(header, parcel);
                            break;
                        case 5:
                            i = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            i2 = ParcelReader.readInt(header, parcel);
                            break;
                        case 7:
                            f2 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 8:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            flag2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            flag3 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            i3 = ParcelReader.readInt(header, parcel);
                            break;
                        case 12:
                            arrayList3 = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                PolygonOptions polygonOptions = new PolygonOptions(arrayList2, arrayList, f, i, i2, f2, flag, flag2, flag3, i3, arrayList3);
                return polygonOptions;
            }
            // PolylineOptions: twelve fields with ids 2 to 13 go to the constructor in id order.
            // They include two nested Caps (9 and 10) and three typed lists: LatLng (2),
            // PatternItem (12) and StyleSpan (13).
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList arrayList = null;
                Cap cap = null;
                Cap cap2 = null;
                ArrayList arrayList2 = null;
                ArrayList arrayList3 = null;
                int i = 0;
                int i2 = 0;
                float f = 0.0f;
                float f2 = 0.0f;
                boolean flag = false;
                boolean flag2 = false;
                boolean flag3 = false;
                // An if-chain that dispatches the same way as the switches in the other large
                // branches. Each new id needs its own else-if placed before the skip branch.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        arrayList = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        f = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId == 4) {
                        i = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 5) {
                        f2 = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId == 6) {
                        flag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 7) {
                        flag2 = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 8) {
                        flag3 = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 9) {
                        cap = (Cap) ParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    } else if (fieldId == 10) {
                        cap2 = (Cap) ParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    } else if (fieldId == 11) {
                        i2 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 12) {
                        arrayList2 = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    } else if (fieldId != 13) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        arrayList3 = ParcelReader.createTypedList(parcel, header, StyleSpan.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Missing lists and caps reach the constructor as null. Only numeric and boolean
                // fields fall back to 0 or false.
                PolylineOptions polylineOptions = new PolylineOptions(arrayList, f, i, f2, flag, flag2, flag3, cap, cap2, i2, arrayList2, arrayList3);
                return polylineOptions;
            }
            // StampStyle: a single binder at field 2, null when absent.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                IBinder iBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        iBinder = ParcelReader.readIBinder(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                StampStyle stampStyle = new StampStyle(iBinder);
                return stampStyle;
            }
            // StreetViewPanoramaCamera: three floats from fields 2, 3 and 4 passed in that order,
            // each 0 if missing.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        f = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId == 3) {
                        f2 = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        f3 = ParcelReader.readFloat(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                StreetViewPanoramaCamera streetViewPanoramaCamera = new StreetViewPanoramaCamera(f, f2, f3);
                return streetViewPanoramaCamera;
            }
            // StreetViewPanoramaLink: a string at field 2 and a float at field 3.
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String str = null;
                float f = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        str = ParcelReader.createString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        f = ParcelReader.readFloat(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                StreetViewPanoramaLink streetViewPanoramaLink = new StreetViewPanoramaLink(str, f);
                return streetViewPanoramaLink;
            }
            // StreetViewPanoramaLocation: field 2 is a typed array of links, field 3 a nested
            // LatLng and field 4 a string. The array stays null, not empty, when field 2 is
            // absent.
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                StreetViewPanoramaLink[] links = null;
                LatLng latLng = null;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // This cast succeeds only if the returned array's runtime type is
                        // StreetViewPanoramaLink[]. An array created as plain Object[] would throw
                        // ClassCastException here, which is why creators allocate typed arrays.
                        links = (StreetViewPanoramaLink[]) ParcelReader.createTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
                    } else if (fieldId == 3) {
                        latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        str = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                StreetViewPanoramaLocation streetViewPanoramaLocation = new StreetViewPanoramaLocation(links, latLng, str);
                return streetViewPanoramaLocation;
            }
            // StreetViewPanoramaOrientation: two floats from fields 2 and 3, passed in id order.
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        f = ParcelReader.readFloat(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        f2 = ParcelReader.readFloat(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                StreetViewPanoramaOrientation streetViewPanoramaOrientation = new StreetViewPanoramaOrientation(f, f2);
                return streetViewPanoramaOrientation;
            }
            // StreetViewSource: a single int at field 2, defaulting to 0.
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int i = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        i = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                StreetViewSource streetViewSource = new StreetViewSource(i);
                return streetViewSource;
            }
            // GoogleMapOptions: most fields are single bytes, and every byte local starts at -1
            // rather than 0, so an absent byte field reaches the constructor as -1.
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                CameraPosition cameraPosition = null;
                Float f = null;
                Float f2 = null;
                LatLngBounds latLngBounds = null;
                Integer num = null;
                String str = null;
                // -1 is the absent value for each byte field in this branch. The int from field 4
                // keeps 0 and the object fields keep null instead.
                byte b = -1;
                byte b2 = -1;
                int i = 0;
                byte b3 = -1;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            b = ParcelReader.readByte(header, parcel);
                            break;
                        case 3:
                            b2 = ParcelReader.readByte(header, parcel);
                            break;
                        case 4:
                            i = ParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case 6:
                            b3 = ParcelReader.readByte(header, parcel);
                            break;
                        case 7:
                            b4 = ParcelReader.readByte(header, parcel);
                            break;
                        case 8:
                            b5 = ParcelReader.readByte(header, parcel);
                            break;
                        case 9:
                            b6 = ParcelReader.readByte(header, parcel);
                            break;
                        case 10:
                            b7 = ParcelReader.readByte(header, parcel);
                            break;
                        case 11:
                            b8 = ParcelReader.readByte(header, parcel);
                            break;
                        case 12:
                            b9 = ParcelReader.readByte(header, parcel);
                            break;
                        // There is no case 13, so id 13 goes to default and is skipped. b10 and
                        // b11 come from ids 14 and 15.
                        case 14:
                            b10 = ParcelReader.readByte(header, parcel);
                            break;
                        case 15:
                            b11 = ParcelReader.readByte(header, parcel);
                            break;
                        case 16:
                            // Fields 16 and 17 are boxed Floats, left null when absent.
                            f = ParcelReader.readFloatObject(header, parcel);
                            break;
                        case 17:
                            f2 = ParcelReader.readFloatObject(header, parcel);
                            break;
                        case 18:
                            latLngBounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            b12 = ParcelReader.readByte(header, parcel);
                            break;
                        case 20:
                            // The optional Integer is read inline, and the field's size decides
                            // whether a value is present at all.
                            int size = ParcelReader.readSize(header, parcel);
                            // Size 0 means the writer stored no value, which yields null rather
                            // than 0.
                            if (size == 0) {
                                num = null;
                                break;
                            } else {
                                // Passes the declared size together with 4, the byte width of an
                                // int, before the int itself is read.
                                ParcelReader.ensureSize(parcel, size, 4);
                                num = Integer.valueOf(parcel.readInt());
                                break;
                            }
                        case 21:
                            str = ParcelReader.createString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow ids 2 to 12 and then 14 to 21. The int from field 4 is third
                // and the nested CameraPosition from field 5 is fourth.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(b, b2, i, cameraPosition, b3, b4, b5, b6, b7, b8, b9, b10, b11, f, f2, latLngBounds, b12, num, str);
                return googleMapOptions;
            }
            // StreetViewPanoramaOptions, reached for kind 29 and for any other value not matched
            // above. Its byte fields default to 0, unlike the -1 defaults in the GoogleMapOptions
            // branch.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Integer num = null;
                StreetViewPanoramaCamera streetViewPanoramaCamera = null;
                StreetViewSource streetViewSource = null;
                String str = null;
                LatLng latLng = null;
                byte b = 0;
                byte b2 = 0;
                byte b3 = 0;
                byte b4 = 0;
                byte b5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            streetViewPanoramaCamera = (StreetViewPanoramaCamera) ParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case 3:
                            str = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            latLng = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 5:
                            // Same nullable Integer handling as the GoogleMapOptions branch: size
                            // 0 gives null, otherwise the size is checked against 4 and an int is
                            // read.
                            int size = ParcelReader.readSize(header, parcel);
                            if (size != 0) {
                                ParcelReader.ensureSize(parcel, size, 4);
                                num = Integer.valueOf(parcel.readInt());
                                break;
                            } else {
                                num = null;
                                break;
                            }
                        case 6:
                            b = ParcelReader.readByte(header, parcel);
                            break;
                        case 7:
                            b2 = ParcelReader.readByte(header, parcel);
                            break;
                        case 8:
                            b3 = ParcelReader.readByte(header, parcel);
                            break;
                        case 9:
                            b4 = ParcelReader.readByte(header, parcel);
                            break;
                        case 10:
                            b5 = ParcelReader.readByte(header, parcel);
                            break;
                        case 11:
                            streetViewSource = (StreetViewSource) ParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor receives fields 2, 3, 4, 5 and 6 to 10, then 11, so the nested
                // StreetViewSource comes last.
                StreetViewPanoramaOptions streetViewPanoramaOptions = new StreetViewPanoramaOptions(streetViewPanoramaCamera, str, latLng, num, b, b2, b3, b4, b5, streetViewSource);
                return streetViewPanoramaOptions;
            }
        }
    }

    /**
     * Allocates an array of the exact type that createFromParcel builds for the same kind, with
     * all slots null. A negative length makes Java throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // These case numbers must match createFromParcel. A new type has to be added to both
        // switches under the same number, or that kind would read one type but allocate arrays of
        // another.
        switch (this.kind) {
            case 0:
                return new DetectedActivity[i];
            case 1:
                return new DeviceOrientation[i];
            case 2:
                return new DeviceOrientationRequest[i];
            case 3:
                return new GeofencingRequest[i];
            case 4:
                return new CameraPosition[i];
            case 5:
                return new StrokeStyle[i];
            case 6:
                return new StyleSpan[i];
            case 7:
                return new Tile[i];
            case 8:
                return new TileOverlayOptions[i];
            case 9:
                return new VisibleRegion[i];
            case 10:
                return new Cap[i];
            case 11:
                return new CircleOptions[i];
            case 12:
                return new zzd[i];
            case 13:
                return new GroundOverlayOptions[i];
            case 14:
                return new LatLngBounds[i];
            case 15:
                return new LatLng[i];
            case 16:
                return new MapStyleOptions[i];
            case 17:
                return new MarkerOptions[i];
            case 18:
                return new PatternItem[i];
            case 19:
                return new PointOfInterest[i];
            case 20:
                return new PolygonOptions[i];
            case 21:
                return new PolylineOptions[i];
            case 22:
                return new StampStyle[i];
            case 23:
                return new StreetViewPanoramaCamera[i];
            case 24:
                return new StreetViewPanoramaLink[i];
            case 25:
                return new StreetViewPanoramaLocation[i];
            case 26:
                return new StreetViewPanoramaOrientation[i];
            case 27:
                return new StreetViewSource[i];
            case 28:
                return new GoogleMapOptions[i];
            // Any kind outside 0 to 28 allocates StreetViewPanoramaOptions arrays, matching the
            // default branch of createFromParcel.
            default:
                return new StreetViewPanoramaOptions[i];
        }
    }
}
