/*
 * Packs several unrelated roles into one object: the kind field, set by whichever constructor ran,
 * decides what primary and secondary hold, and each method assumes the matching kind without
 * checking it. In the installation role, secondary is an app handle and primary lazily becomes a
 * JSON file that savePersistedState writes through a temp file and readPersistedState parses back
 * into an entry. In the map role, secondary maps an outer key to an inner map of boolean flags.
 * Other constructors set up a name=value list for toString, parallel int and float arrays, or
 * delegates used by zza, construct and createUpdateManager.
 */
package app.install;

import android.content.Context;
import android.graphics.Rect;

import androidx.appcompat.widget.z3_2;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.play.core.appupdate.l_2;
import com.google.android.play.core.appupdate.m_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.melnerio.consumer.ui.ColorProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.collection.CompactMap;
import app.core.AppHandle;
import app.inject.Provider;
import app.parcel.ValueStore;
import app.internal.ParcelReader;
import app.installation.InstallationEntry;
import app.installation.RegistrationStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallationStore implements zzo, Provider, ObjectConstructor, ColorProvider
{
    public static InstallationStore instance;
    // Selects which role this instance fills; primary and secondary are interpreted accordingly.
    public int kind;
    /**
     * Role-dependent payload: a List for kind 6, a Context for kind 0, a String for kind 13, an
     * int array for kind 1, a Rect for kind 8, and a File once getPersistedFile has run.
     */
    public Object primary;
    /**
     * Companion to primary: the described object for kind 6, the outer flag map for kinds 0 and 5,
     * the app handle for kind 11, a float array for kind 1.
     */
    public Object secondary;

    public InstallationStore()
    {
        // Kind 14 matches no case in the int constructor, so both slots stay null.
        this(14);
    }

    /**
     * Records one pair for the kind 6 toString; for example addEntry(3, "size") stores "size=3",
     * and a null value appears as the text null.
     */
    public final void addEntry(Object obj, String as2){
        as2 = (new StringBuilder()).append(as2).append("=").append(obj).toString();
        ((List)primary).add(as2);
    }

    /**
     * The file is built once under the instance lock; the second null check stops two threads that
     * both passed the first check from building it twice. Its name joins a fixed prefix, the
     * handle's persistence key and .json inside the app's files directory.
     */
    public final File getPersistedFile(){
        if(primary == null){
            synchronized(this){
                if(primary == null){
                    AppHandle firebaseapp = (AppHandle)secondary;
                    firebaseapp.ensureActive();
                    File file = new File(firebaseapp.applicationContext.getFilesDir(), (new StringBuilder()).append("PersistedInstallation.").append(((AppHandle)secondary).getPersistenceKey()).append(".json").toString());
                    primary = file;
                }
            }
        }
        return (File)primary;
    }

    /**
     * Stores the status as its enum ordinal, which readPersistedState maps back by position, so
     * reordering RegistrationStatus constants changes what saved numbers mean.
     */
    public final void savePersistedState(InstallationEntry persistedinstallationentry){
        try{
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("Fid", persistedinstallationentry.fid);
            jsonobject.put("Status", persistedinstallationentry.registrationStatus.ordinal());
            jsonobject.put("AuthToken", persistedinstallationentry.authToken);
            jsonobject.put("RefreshToken", persistedinstallationentry.refreshToken);
            jsonobject.put("TokenCreationEpochInSecs", persistedinstallationentry.tokenCreationEpochInSecs);
            jsonobject.put("ExpiresInSecs", persistedinstallationentry.expiresInSecs);
            jsonobject.put("FisError", persistedinstallationentry.fisError);
            AppHandle firebaseapp = (AppHandle)secondary;
            firebaseapp.ensureActive();
            // Written to a temp file first, then moved over the persisted file.
            File tmpfile = File.createTempFile("PersistedInstallation", "tmp", firebaseapp.applicationContext.getFilesDir());
            FileOutputStream outputstream = new FileOutputStream(tmpfile);
            outputstream.write(jsonobject.toString().getBytes("UTF-8"));
            outputstream.close();
            // Only the finished temp file is moved onto the persisted name, so bytes are never
            // written directly into that file; a false return from renameTo becomes an
            // IOException.
            if(!tmpfile.renameTo(getPersistedFile()))
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
        }
        catch(JSONException jsonexception)
        {
            return;
        }
        catch(IOException ioexception)
        {
            return;
        }
    }

    /**
     * Reads the whole file into memory in 16 KB chunks, parses it as JSON, and rebuilds an entry
     * with defaults for any absent key.
     */
    public final InstallationEntry readPersistedState(){
        ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
        byte abyte0[] = new byte[16384];
        JSONObject jsonobject;
        try{
            try(FileInputStream inputstream = new FileInputStream(getPersistedFile())){
                while(true){
                    int read = inputstream.read(abyte0, 0, 16384);
                    // A negative count from read marks end of stream, the point at which the
                    // collected bytes are parsed.
                    if(read < 0){
                        jsonobject = new JSONObject(outputstream.toString());
                        break;
                    }
                    outputstream.write(abyte0, 0, read);
                }
            }
        }
        catch(IOException | JSONException exception)
        {
            // A missing or unreadable file yields an empty entry.
            jsonobject = new JSONObject();
        }
        // Absent keys fall back to null for strings and 0 for numbers, so an empty object yields a
        // null fid and the first RegistrationStatus constant.
        String fid = jsonobject.optString("Fid", null);
        int status = jsonobject.optInt("Status", 0);
        String authToken = jsonobject.optString("AuthToken", null);
        String refreshToken = jsonobject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonobject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jsonobject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonobject.optString("FisError", null);
        z3_2 builder = new z3_2();
        // These starting values are all replaced by the parsed ones below.
        builder.f = 0L;
        builder.h(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.e = 0L;
        builder.a = fid;
        // A stored number outside the enum's range throws ArrayIndexOutOfBoundsException here.
        builder.h(RegistrationStatus.values()[status]);
        builder.c = authToken;
        builder.d = refreshToken;
        builder.f = tokenCreationEpochInSecs;
        builder.e = expiresInSecs;
        builder.g = fisError;
        return builder.f();
    }

    /**
     * Puts s2 with a false flag under outer key s3, creating the inner map on first use; returns
     * true only when s2 was new, because put returns null then. Re-adding an existing s2 resets
     * its flag to false.
     */
    public final boolean addKey(String s2, String s3){
        Object previous;
        synchronized(this){
            Map map = (Map)((Map)secondary).get(s3);
            if(map == null){
                map = new CompactMap();
                ((Map)secondary).put(s3, map);
            }
            previous = map.put(s2, Boolean.FALSE);
        }
        return previous == null;
    }

    public final synchronized void removeKey(String s2, String s3){
        Map map = (Map)((Map)secondary).get(s3);
        // The outer entry is dropped once its inner map empties, so while only these methods
        // change the map, hasKey is true just for outer keys that still hold at least one inner
        // key.
        if(map != null && map.remove(s2) != null && map.isEmpty()){
            ((Map)secondary).remove(s3);
        }
    }

    public final synchronized boolean hasKey(String s2){
        return ((Map)secondary).containsKey(s2);
    }

    /**
     * Returns false both when either key is missing and when the stored flag is false.
     */
    public final synchronized boolean getFlag(String s2, String s3){
        Map map = (Map)((Map)secondary).get(s3);
        if(map != null){
            Boolean flag = (Boolean)map.get(s2);
            return flag != null && flag.booleanValue();
        }
        return false;
    }

    @Override
    public final String zza(String s2){
        // Finds the inner map stored in the value store under the key held in primary, then
        // returns the value for s2, or null when either level is missing.
        Map map = (Map)((ValueStore)secondary).entriesByKey.getOrDefault((String)primary, null);
        return map != null && map.containsKey(s2) ? (String)map.get(s2) : null;
    }

    @Override
    public final Object construct(){
        // Always throws, with primary as the message.
        throw new JsonIOException((String)primary);
    }

    @Override
    public final Object createUpdateManager() {
        // The context is read through primary's nested fields and rejected if null before it is
        // combined with the object that secondary produces.
        Context context = ((com.google.android.play.core.appupdate.g_2) (Provider) primary).b.a;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            Object obj = ((Provider) secondary).createUpdateManager();
            return new l_2(context, (m_2) obj);
        }
    }

    @Override
    public final String toString() {
        // Only kind 6 has custom text; entries a=1 and b=2 on a described object of class Foo give
        // Foo{a=1, b=2}.
        switch (kind) {
            default:
                return super.toString();
            case 6:
                StringBuilder stringbuilder = new StringBuilder(100);
                stringbuilder.append(secondary.getClass().getSimpleName());
                stringbuilder.append('{');
                int count = ((List) primary).size();
                for (int i = 0; i < count; i++) {
                    stringbuilder.append((String) ((List) primary).get(i));
                    // No separator follows the last entry.
                    if (i < count - 1) {
                        stringbuilder.append(", ");
                    }
                }
                return stringbuilder.append('}').toString();
        }
    }

    /**
     * Kind 5 gets an empty HashMap for the flag maps and kind 8 two empty Rects; any other kind
     * leaves both slots null.
     */
    public InstallationStore(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                break;
            case 5:
                secondary = new HashMap<>();
                break;
            case 8:
                primary = new Rect();
                secondary = new Rect();
        }
    }

    public InstallationStore(int i, Object obj, Object obj1) {
        kind = i;
        this.primary = obj;
        this.secondary = obj1;
    }

    /**
     * Same as the constructor above except the objects arrive in the opposite order: the first
     * goes to secondary.
     */
    public InstallationStore(Object obj, Object obj1, int i) {
        kind = i;
        this.secondary = obj;
        this.primary = obj1;
    }

    /**
     * Kind 6: obj is checked for null and its class name heads the toString output; the entry list
     * starts empty.
     */
    public InstallationStore(Object obj) {
        kind = 6;
        ParcelReader.checkNotNull(obj);
        secondary = obj;
        primary = new ArrayList<>();
    }

    /**
     * Kind 0 uses a CompactMap for the outer flag map where kind 5 uses a HashMap.
     */
    public InstallationStore(Context context) {
        kind = 0;
        secondary = new CompactMap();
        primary = context;
    }

    public InstallationStore(String s2) {
        kind = 13;
        primary = s2;
    }

    public InstallationStore(AppHandle firebaseapp) {
        kind = 11;
        secondary = firebaseapp;
    }

    public InstallationStore(String volleyError, VolleyError p2) {
        // Kind 3 with the message as primary and the error as secondary.
        this(3, volleyError, p2);
    }

    /**
     * Copies the lists into parallel arrays sized by the first list; the second must have at least
     * as many elements, and a null element throws on unboxing.
     */
    public InstallationStore(ArrayList arraylist, ArrayList arraylist1) {
        kind = 1;
        int i = arraylist.size();
        primary = new int[i];
        secondary = new float[i];
        for (int j = 0; j < i; j++) {
            ((int[]) primary)[j] = (Integer) arraylist.get(j);
            ((float[]) secondary)[j] = (Float) arraylist1.get(j);
        }

    }

    public InstallationStore(int i, int j) {
        kind = 1;
        // The two ints pair with 0 and 1 in the float array.
        primary = new int[]{i, j};
        secondary = new float[]{0.0F, 1.0F};
    }

    public InstallationStore(int i, int j, int k) {
        kind = 1;
        // The three ints pair with 0, 0.5 and 1 in the float array.
        primary = new int[]{i, j, k};
        secondary = new float[]{0.0F, 0.5F, 1.0F};
    }
}
