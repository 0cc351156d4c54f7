/*
 * Rebuilds one parcelable object from an Android Parcel, choosing among thirty classes by the
 * integer fixed when the creator is made. Types 0 to 28 each name a class, and any other value
 * selects CurrentLocationRequest. Most branches share one pattern. ParcelReader.readObjectHeader
 * gives an end offset, and a loop reads an int header for each field. The loop chooses a case on
 * the header's low 16 bits and reads the value with a matching ParcelReader call, skipping ids it
 * does not know. ensureAtEnd then runs, and the collected values go to the class constructor.
 * newArray uses the same type mapping, and the final type field is the only state the two methods
 * share.
 */
package parcel.creators;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.PendingCallback;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.identity.intents.UserAddressRequest;
import com.google.android.gms.identity.intents.model.CountrySpecification;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.iid.MessengerCompat;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzas;
import com.google.android.gms.location.zzb;

import parcel.ParcelReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable.Creator is implemented without a type argument, so both methods return Object and
 * callers cast the result. Each instance serves one class, and createFromParcel and newArray must
 * map the same type values to the same classes.
 */
public final class CreatorDispatcher implements Parcelable.Creator
{
    // Selects which parcelable class this creator builds.
    public final int type;

    /**
     * Accepts any int without checking it. An out-of-range value does not fail here; it makes this
     * creator produce CurrentLocationRequest objects.
     */
    public CreatorDispatcher(int type)
    {
        this.type = type;
    }

	/**
	 * Reads one object starting at the parcel's current position and leaves the position after it.
	 * Callers that read several values in a row depend on each branch consuming only its own data.
	 * Each case is wrapped in its own block, so local names such as end, fieldId and tmp can be
	 * declared again in every branch.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel)
    {
        // Every branch returns a value, so nothing follows the switch. The default branch takes
        // every type above 28 or below 0.
        switch (type)
        {
            case 0:
            {
                // Each local starts at the value the object receives when its field is missing
                // from the parcel: null for references and false for flags.
                String moduleId = null;
                boolean isDirectBootAllowed = false;
                boolean startAtBoot = false;
                IBinder listenerBinder = null;
                boolean bypassInitializationBlock = false;
                boolean extraFlag = false;
                // readObjectHeader is called with the parcel at the object's start. The value it
                // returns is compared with dataPosition(), so it is an absolute offset. If the
                // position is already at or past it, the loop never runs and every default above
                // is kept.
                int end = ParcelReader.readObjectHeader(parcel);
                // The loop stops as soon as the position reaches end. A parcel carrying the same
                // field id twice keeps the later value, since each read simply overwrites the
                // local.
                while (parcel.dataPosition() < end)
                {
                    // Each field begins with an int header. The whole int is handed to the
                    // ParcelReader calls, while only part of it chooses the case below.
                    int fieldId = parcel.readInt();
                    // Casting to char keeps the low 16 bits. A header of 0x00040002 therefore
                    // selects case 2 even though its upper half is non-zero.
                    switch ((char) fieldId)
                    {
                        case 1:
                            moduleId = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 2:
                            isDirectBootAllowed = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 3:
                            startAtBoot = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 4:
                            listenerBinder = ParcelReader.readBinder(fieldId, parcel);
                            break;
                        case 5:
                            bypassInitializationBlock = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 6:
                            extraFlag = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        default:
                            // An id with no case is handed to skipField along with its full
                            // header. This lets the loop continue past fields the branch does not
                            // model instead of failing.
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                // Runs once the loop has stopped, with the end offset taken from the header, and
                // before the object is built.
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow field ids 1 to 6 in order.
                zzo tmp = new zzo(moduleId, isDirectBootAllowed, startAtBoot, listenerBinder, bypassInitializationBlock, extraFlag);
                return tmp;
            }
            case 1:
            {
                // Both ints default to 0, the string to null and the flag to false when their
                // field is absent.
                int siNum = 0;
                int crNum = 0;
                String modMod = null;
                boolean isCodeless = false;
                // Same header, loop and end-check pattern as type 0; only the field table differs.
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        // Field 1 is read here but passed last to the constructor. Wire order and
                        // argument order differ, so keep them paired by variable name when
                        // editing.
                        case 1:
                            isCodeless = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 2:
                            modMod = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 3:
                            siNum = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 4:
                            crNum = ParcelReader.readInt(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments come from fields 3, 4, 2 and 1, in that order.
                zzq tmp = new zzq(siNum, crNum, modMod, isCodeless);
                return tmp;
            }
            case 2:
            {
                // Defaults are null for the string and binder and false for both flags. The
                // constructor takes them in field order 1 to 4.
                String name = null;
                IBinder th = null;
                boolean as = false;
                boolean al = false;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            name = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 2:
                            // The binder goes through ParcelReader with the field header. Type 9,
                            // by contrast, calls readStrongBinder on the parcel directly.
                            th = ParcelReader.readBinder(fieldId, parcel);
                            break;
                        case 3:
                            as = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 4:
                            al = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                zzs tmp = new zzs(name, th, as, al);
                return tmp;
            }
            case 3:
            {
                // No header is read here. The class's own Parcel constructor consumes the data, so
                // the layout for types 3, 4 and 5 is set by those classes rather than by a field
                // loop.
                OneoffTask oneoffTask = new OneoffTask(parcel);
                return oneoffTask;
            }
            case 4:
            {
                // Same delegation as type 3: PendingCallback reads its own data from the parcel.
                PendingCallback pendingCallback = new PendingCallback(parcel);
                return pendingCallback;
            }
            case 5:
            {
                // Same delegation as type 3: PeriodicTask reads its own data from the parcel.
                PeriodicTask periodicTask = new PeriodicTask(parcel);
                return periodicTask;
            }
            case 6:
            {
                // Only field 2 is recognised. A field 1 or any other id is skipped, and
                // countryCode stays null if field 2 never appears.
                String countryCode = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    // With a single known id, an if takes the place of the switch. The test still
                    // uses the low 16 bits of the header, as the other branches do.
                    if (c == 2)
                    {
                        countryCode = ParcelReader.readString(fieldId, parcel);
                    }
                    else
                    {
                        ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                CountrySpecification country = new CountrySpecification(countryCode);
                return country;
            }
            case 7:
            {
                // Fifteen values are collected, fourteen strings and one boolean, each null or
                // false until its field arrives.
                String ml = null;
                String tp = null;
                String thirdLine = null;
                String fourthLine = null;
                String fifthLine = null;
                String me = null;
                String zg = null;
                String lem = null;
                String haeme = null;
                String tenthValue = null;
                String ts = null;
                String ms = null;
                boolean ir = false;
                String adc = null;
                String ds = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        // Ids start at 2 in this branch. A field 1 has no case and goes to
                        // skipField.
                        case 2:
                            ml = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 3:
                            tp = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 4:
                            thirdLine = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 5:
                            fourthLine = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 6:
                            fifthLine = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 7:
                            me = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 8:
                            zg = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 9:
                            lem = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 10:
                            haeme = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 11:
                            tenthValue = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 12:
                            ts = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 13:
                            ms = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 14:
                            // Field 14 is the only non-string field in this object and is read as
                            // a boolean.
                            ir = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 15:
                            adc = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 16:
                            ds = ParcelReader.readString(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments run in field order 2 to 16, so the boolean ir is the thirteenth
                // argument.
                UserAddress address = new UserAddress(ml, tp, thirdLine, fourthLine, fifthLine, me, zg, lem, haeme, tenthValue, ts, ms, ir, adc, ds);
                return address;
            }
            case 8:
            {
                // Stays null when field 2 is missing, so UserAddressRequest can receive null
                // rather than an empty list.
                ArrayList<CountrySpecification> arrayList = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 2:
                            // Each element of the list is decoded with
                            // CountrySpecification.CREATOR.
                            arrayList = ParcelReader.readTypedList(parcel, fieldId, CountrySpecification.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                UserAddressRequest request = new UserAddressRequest(arrayList);
                return request;
            }
            case 9:
            {
                // The binder is read straight from the parcel, with no object header, field loop
                // or end check.
                IBinder ing = parcel.readStrongBinder();
                // A null binder gives a null result instead of a wrapper around null. Callers
                // decoding type 9 must therefore handle null from createFromParcel.
                MessengerCompat messengerCompat = ing != null ? new MessengerCompat(ing) : null;
                return messengerCompat;
            }
            case 10:
            {
                // When a field is absent, the long defaults to Long.MAX_VALUE, the int to 0, the
                // flag to false and the nested object to null.
                long ms = Long.MAX_VALUE;
                int gran = 0;
                boolean isAndroidWear = false;
                zze clientInfo = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            ms = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 2:
                            gran = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            isAndroidWear = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        // Id 4 has no case and is skipped. Field 5 is a nested parcelable decoded
                        // by zze.CREATOR, and the cast requires that creator to return a zze.
                        case 5:
                            clientInfo = (zze) ParcelReader.readParcelable(parcel, fieldId, zze.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow field order 1, 2, 3 and 5.
                LastLocationRequest tmp = new LastLocationRequest(ms, gran, isAndroidWear, clientInfo);
                return tmp;
            }
            case 11:
            {
                // statusCode defaults to 1000 and both other ints to 1 when their fields are
                // missing. These defaults are what the constructor receives for a parcel that
                // omits them.
                int statusCode = 1000;
                int firstStatus = 1;
                int secondStatus = 1;
                long elapsedRealtimeNs = 0L;
                zzal[] statuses = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            firstStatus = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            secondStatus = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            elapsedRealtimeNs = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 4:
                            // Field 4 is read after fields 1 to 3 but is passed first to the
                            // constructor.
                            statusCode = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 5:
                            // The cast to zzal[] requires the array returned by readTypedArray to
                            // have that runtime type. An array of any other runtime type would
                            // throw ClassCastException here.
                            statuses = (zzal[]) ParcelReader.readTypedArray(parcel, fieldId, zzal.CREATOR);
                            break;
                        case 6:
                            // read and discarded
                            ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments come from fields 4, 1, 2, 3 and 5, in that order.
                LocationAvailability tmp = new LocationAvailability(statusCode, firstStatus, secondStatus, elapsedRealtimeNs, statuses);
                return tmp;
            }
            case 12:
            {
                // The flag defaults to false and the nested object to null. Field 2 is decoded by
                // zze.CREATOR, and both values reach the constructor in field order.
                boolean usa = false;
                zze movietastic = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            usa = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 2:
                            movietastic = (zze) ParcelReader.readParcelable(parcel, fieldId, zze.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                zzad tmp = new zzad(usa, movietastic);
                return tmp;
            }
            case 13:
            {
                // Defaults for absent fields: klob 102, dongies 3600000, lots 600000, duron -1,
                // corn Integer.MAX_VALUE, umu and thesetoocanjustbecoded Long.MAX_VALUE, and
                // kultur a new empty WorkSource. The rest default to zero, false or null.
                boolean unchecked = false;
                int klob = 102;
                long dongies = 3600000L;
                long lots = 600000L;
                zze daz = null;
                long duron = -1L;
                long durable = 0L;
                int corn = Integer.MAX_VALUE;
                float plsbehere = 0.0f;
                long umu = Long.MAX_VALUE;
                long thesetoocanjustbecoded = Long.MAX_VALUE;
                // Unlike type 23, the WorkSource starts as a fresh empty object here. Without
                // field 16 the request still receives a non-null WorkSource.
                WorkSource kultur = new WorkSource();
                int galore = 0;
                int enov = 0;
                boolean areTheyReally = false;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        // Ids 4 and 14 have no case in this table and fall through to skipField
                        // like any unknown id.
                        case 1:
                            klob = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            dongies = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 3:
                            lots = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 5:
                            umu = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 6:
                            corn = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 7:
                            // Field 7 is the only float in this object and is read with readFloat.
                            plsbehere = ParcelReader.readFloat(fieldId, parcel);
                            break;
                        case 8:
                            durable = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 9:
                            unchecked = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 10:
                            thesetoocanjustbecoded = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 11:
                            duron = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 12:
                            galore = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 13:
                            enov = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 15:
                            areTheyReally = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 16:
                            kultur = (WorkSource) ParcelReader.readParcelable(parcel, fieldId, WorkSource.CREATOR);
                            break;
                        case 17:
                            daz = (zze) ParcelReader.readParcelable(parcel, fieldId, zze.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order differs from field order: the arguments come from fields 1, 2, 3,
                // 8, 5, 10, 6, 7, 9, 11, 12, 13, 15, 16 and 17. Match by variable name when adding
                // or moving a field.
                LocationRequest tmp = new LocationRequest(klob, dongies, lots, durable, umu, thesetoocanjustbecoded, corn, plsbehere, unchecked, duron, galore, enov, areTheyReally, kultur, daz);
                return tmp;
            }
            case 14:
            {
                // Starts as LocationResult.g. A parcel without field 1 therefore builds the result
                // on that same reference rather than on a new list.
                List childs = LocationResult.g;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    switch ((char) fieldId)
                    {
                        case 1:
                            // When field 1 is present, the list decoded with Location.CREATOR
                            // replaces the starting value.
                            childs = ParcelReader.readTypedList(parcel, fieldId, Location.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                LocationResult tmp = new LocationResult(childs);
                return tmp;
            }
            case 15:
            {
                boolean crashTargetStreamIsSensitive = false;
                boolean stability = false;
                // Stays null if field 1 is absent. Both flags default to false, and all three are
                // passed in field order.
                ArrayList mine = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            // Each element is decoded by LocationRequest.CREATOR, the class that
                            // type 13 builds.
                            mine = ParcelReader.readTypedList(parcel, fieldId, LocationRequest.CREATOR);
                            break;
                        case 2:
                            crashTargetStreamIsSensitive = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 3:
                            stability = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                LocationSettingsRequest request = new LocationSettingsRequest(mine, crashTargetStreamIsSensitive, stability);
                return request;
            }
            case 16:
            {
                // Both nested objects stay null when missing. Field 1 is decoded by Status.CREATOR
                // and field 2 by LocationSettingsStates.CREATOR, and the constructor takes them in
                // that order.
                Status gun = null;
                LocationSettingsStates locationSettingsStates = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            gun = (Status) ParcelReader.readParcelable(parcel, fieldId, Status.CREATOR);
                            break;
                        case 2:
                            locationSettingsStates = (LocationSettingsStates) ParcelReader.readParcelable(parcel, fieldId, LocationSettingsStates.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                LocationSettingsResult result = new LocationSettingsResult(gun, locationSettingsStates);
                return result;
            }
            case 17:
            {
                // Six flags at ids 1 to 6. Each is false when absent, and all are passed in field
                // order.
                boolean shtf = false;
                boolean thing = false;
                boolean twobeforezero = false;
                boolean onehundred = false;
                boolean berates = false;
                boolean bib = false;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            shtf = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 2:
                            thing = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 3:
                            twobeforezero = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 4:
                            onehundred = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 5:
                            berates = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 6:
                            bib = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                LocationSettingsStates states = new LocationSettingsStates(shtf, thing, twobeforezero, onehundred, berates, bib);
                return states;
            }
            case 18:
            {
                // Both ints default to 1 and both longs to -1. The constructor takes them in field
                // order 1 to 4.
                int bism = 1;
                int ench = 1;
                long firstTimestamp = -1L;
                long secondTimestamp = -1L;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            bism = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            ench = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            firstTimestamp = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 4:
                            secondTimestamp = ParcelReader.readLong(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                zzal zebra = new zzal(bism, ench, firstTimestamp, secondTimestamp);
                return zebra;
            }
            case 19:
            {
                // Eight ints and one flag are collected. There is no eighthValue, because id 8
                // carries the flag.
                int firstValue = 0;
                int secondValue = 0;
                int thirdValue = 0;
                int fourthValue = 0;
                int fifthValue = 0;
                int sixthValue = 0;
                int seventhValue = 0;
                int ninthValue = 0;
                boolean flag = false;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            firstValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            secondValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            thirdValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 4:
                            fourthValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 5:
                            fifthValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 6:
                            sixthValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 7:
                            seventhValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 8:
                            // Field 8 is read as a boolean, while field 9, below, is an int.
                            flag = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 9:
                            ninthValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // ninthValue (field 9) is passed before flag (field 8), so the last two arguments
                // are swapped relative to the wire order.
                SleepClassifyEvent sleepClassifyEvent = new SleepClassifyEvent(firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, ninthValue, flag);
                return sleepClassifyEvent;
            }
            case 20:
            {
                // All five values default to zero when their fields are absent.
                long firstTime = 0L;
                long secondTime = 0L;
                int firstValue = 0;
                int secondValue = 0;
                int thirdValue = 0;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            firstTime = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 2:
                            secondTime = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 3:
                            firstValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 4:
                            secondValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 5:
                            thirdValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The three ints from fields 3 to 5 come first, and the two longs from fields 1
                // and 2 come last.
                SleepSegmentEvent sleepSegmentEvent = new SleepSegmentEvent(firstValue, secondValue, thirdValue, firstTime, secondTime);
                return sleepSegmentEvent;
            }
            case 21:
            {
                // entries stays null without field 1, and ssr defaults to 0.
                ArrayList entries = null;
                int ssr = 0;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            // Elements are decoded by zzas.CREATOR into an ArrayList with no type
                            // argument, so element types are not checked at this point.
                            entries = ParcelReader.readTypedList(parcel, fieldId, zzas.CREATOR);
                            break;
                        case 2:
                            ssr = ParcelReader.readInt(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // ssr (field 2) is passed before entries (field 1).
                SleepSegmentRequest sleepSegmentRequest = new SleepSegmentRequest(ssr, entries);
                return sleepSegmentRequest;
            }
            case 22:
            {
                // Four ints at ids 1 to 4. Each is zero by default, and all are passed in field
                // order.
                int eventLength = 0;
                int secondValue = 0;
                int thirdValue = 0;
                int fourthValue = 0;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            eventLength = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            secondValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            thirdValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 4:
                            fourthValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                zzas tmp = new zzas(eventLength, secondValue, thirdValue, fourthValue);
                return tmp;
            }
            case 23:
            {
                // Here workSource defaults to null. Type 13 and the default branch instead start
                // with an empty WorkSource.
                boolean flag = false;
                long firstTime = 0L;
                String unique = null;
                int[] ons = null;
                boolean locked = false;
                String gles = null;
                long duration = 0L;
                String bru = null;
                WorkSource workSource = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            firstTime = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 2:
                            flag = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 3:
                            // Field 3 is decoded by WorkSource.CREATOR, and the cast requires a
                            // WorkSource back.
                            workSource = (WorkSource) ParcelReader.readParcelable(parcel, fieldId, WorkSource.CREATOR);
                            break;
                        case 4:
                            unique = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 5:
                            // Field 5 is the only int array and is read with readIntArray. ons
                            // stays null if the field is absent.
                            ons = ParcelReader.readIntArray(fieldId, parcel);
                            break;
                        case 6:
                            locked = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 7:
                            gles = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 8:
                            duration = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 9:
                            bru = ParcelReader.readString(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow field order 1 to 9.
                zzb tmp = new zzb(firstTime, flag, workSource, unique, ons, locked, gles, duration, bru);
                return tmp;
            }
            case 24:
            {
                // activities and bundle stay null when missing. Both longs and the int default to
                // 0.
                long bippityBoppityBoo = 0L;
                long everything = 0L;
                int jay = 0;
                ArrayList activities = null;
                Bundle bundle = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            activities = ParcelReader.readTypedList(parcel, fieldId, DetectedActivity.CREATOR);
                            break;
                        case 2:
                            bippityBoppityBoo = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 3:
                            everything = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 4:
                            jay = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 5:
                            // Field 5 is read with readBundle using the full header, the same call
                            // type 28 uses for its field 2.
                            bundle = ParcelReader.readBundle(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // activities (field 1) comes first, followed by fields 2, 3, 4 and 5 in order.
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult(activities, bippityBoppityBoo, everything, jay, bundle);
                return activityRecognitionResult;
            }
            case 25:
            {
                // jay is field 2 and ont is field 1. The constructor takes ont first, so argument
                // order follows field order even though the declarations are reversed.
                int jay = 0;
                int ont = 0;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            ont = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            jay = ParcelReader.readInt(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                ActivityTransition activityTransition = new ActivityTransition(ont, jay);
                return activityTransition;
            }
            case 26:
            {
                // korry, the only long, is field 3 and is passed last, after the two ints from
                // fields 1 and 2.
                long korry = 0L;
                int firstValue = 0;
                int secondValue = 0;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            firstValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 2:
                            secondValue = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            korry = ParcelReader.readLong(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                ActivityTransitionEvent activityTransitionEvent = new ActivityTransitionEvent(firstValue, secondValue, korry);
                return activityTransitionEvent;
            }
            case 27:
            {
                // Two strings and two lists without type arguments, all null by default. faker is
                // field 1 and identities is field 3.
                String firstText = null;
                String secondText = null;
                ArrayList identities = null;
                ArrayList faker = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            // Elements are decoded by ActivityTransition.CREATOR, the class that
                            // type 25 builds.
                            faker = ParcelReader.readTypedList(parcel, fieldId, ActivityTransition.CREATOR);
                            break;
                        case 2:
                            firstText = ParcelReader.readString(fieldId, parcel);
                            break;
                        case 3:
                            // Elements are decoded by ClientIdentity.CREATOR into a list without a
                            // type argument.
                            identities = ParcelReader.readTypedList(parcel, fieldId, ClientIdentity.CREATOR);
                            break;
                        case 4:
                            secondText = ParcelReader.readString(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow field order 1, 2, 3 and 4: faker, firstText, identities,
                // secondText.
                ActivityTransitionRequest activityTransitionRequest = new ActivityTransitionRequest(faker, firstText, identities, secondText);
                return activityTransitionRequest;
            }
            case 28:
            {
                // Both values stay null when missing. The list from field 1 is passed before the
                // bundle from field 2.
                Bundle extradinaryBundle = null;
                ArrayList activitystuff = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            // Elements are decoded by ActivityTransitionEvent.CREATOR, the class
                            // that type 26 builds.
                            activitystuff = ParcelReader.readTypedList(parcel, fieldId, ActivityTransitionEvent.CREATOR);
                            break;
                        case 2:
                            extradinaryBundle = ParcelReader.readBundle(fieldId, parcel);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                ActivityTransitionResult activityTransitionResult = new ActivityTransitionResult(activitystuff, extradinaryBundle);
                return activityTransitionResult;
            }
            // Reached for every type other than 0 to 28. A creator built with type 29 or -1, for
            // example, decodes a CurrentLocationRequest.
            default:
            {
                // The inner block only assigns the Long.MAX_VALUE default, which field 1
                // overwrites if it arrives.
                long akinarifenreul;
                {
                    akinarifenreul = Long.MAX_VALUE;
                }
                // Defaults for absent fields: my 0, acu 102, secondDuration Long.MAX_VALUE,
                // notDone false, ahh a new empty WorkSource, clientInfo null and gab 0.
                int my = 0;
                int acu = 102;
                long secondDuration = Long.MAX_VALUE;
                boolean notDone = false;
                WorkSource ahh = new WorkSource();
                zze clientInfo = null;
                int gab = 0;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end)
                {
                    int fieldId = parcel.readInt();
                    char c = (char) fieldId;
                    switch (c)
                    {
                        case 1:
                            akinarifenreul = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 2:
                            my = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 3:
                            acu = ParcelReader.readInt(fieldId, parcel);
                            break;
                        case 4:
                            secondDuration = ParcelReader.readLong(fieldId, parcel);
                            break;
                        case 5:
                            notDone = ParcelReader.readBoolean(fieldId, parcel);
                            break;
                        case 6:
                            ahh = (WorkSource) ParcelReader.readParcelable(parcel, fieldId, WorkSource.CREATOR);
                            break;
                        case 7:
                            gab = ParcelReader.readInt(fieldId, parcel);
                            break;
                        // Id 8 has no case and goes to skipField. Field 9 is the nested object
                        // decoded by zze.CREATOR.
                        case 9:
                            clientInfo = (zze) ParcelReader.readParcelable(parcel, fieldId, zze.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(fieldId, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The first five arguments follow fields 1 to 5. gab (field 7) then comes before
                // ahh (field 6), and clientInfo (field 9) is last.
                CurrentLocationRequest currentLocationRequest = new CurrentLocationRequest(akinarifenreul, my, acu, secondDuration, notDone, gab, ahh, clientInfo);
                return currentLocationRequest;
            }

        }

	}

    /**
     * Returns an array whose element type matches the class createFromParcel builds for the same
     * type, so decoded objects can be stored in it. A negative size throws
     * NegativeArraySizeException when the array is allocated.
     */
    @Override
    public final Object[] newArray(int size)
    {
        // Must stay in step with the switch in createFromParcel. A type added there without a case
        // here would fall to CurrentLocationRequest[], and storing the new objects in it would
        // throw ArrayStoreException.
        switch (type)
        {
            case 0:
                return new zzo[size];
            case 1:
                return new zzq[size];
            case 2:
                return new zzs[size];
            case 3:
                return new OneoffTask[size];
            case 4:
                return new PendingCallback[size];
            case 5:
                return new PeriodicTask[size];
            case 6:
                return new CountrySpecification[size];
            case 7:
                return new UserAddress[size];
            case 8:
                return new UserAddressRequest[size];
            case 9:
                // Type 9 can decode to null, and null can be stored in this array like in any
                // object array.
                return new MessengerCompat[size];
            case 10:
                return new LastLocationRequest[size];
            case 11:
                return new LocationAvailability[size];
            case 12:
                return new zzad[size];
            case 13:
                return new LocationRequest[size];
            case 14:
                return new LocationResult[size];
            case 15:
                return new LocationSettingsRequest[size];
            case 16:
                return new LocationSettingsResult[size];
            case 17:
                return new LocationSettingsStates[size];
            case 18:
                return new zzal[size];
            case 19:
                return new SleepClassifyEvent[size];
            case 20:
                return new SleepSegmentEvent[size];
            case 21:
                return new SleepSegmentRequest[size];
            case 22:
                return new zzas[size];
            case 23:
                return new zzb[size];
            case 24:
                return new ActivityRecognitionResult[size];
            case 25:
                return new ActivityTransition[size];
            case 26:
                return new ActivityTransitionEvent[size];
            case 27:
                return new ActivityTransitionRequest[size];
            case 28:
                return new ActivityTransitionResult[size];
            // Matches the default branch of createFromParcel, so every type outside 0 to 28 gets a
            // CurrentLocationRequest array.
            default:
                return new CurrentLocationRequest[size];
        }
    }
}
