/*
 * Replaces SearchManager's searchable-info lookup under Robolectric, so search configured from an
 * activity's meta-data gets a real SearchableInfo.
 */
package com.melnerio.consumer.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Robolectric's SearchManager gives no searchable info (its shadow answers null): this one reads the activity's meta-data as Android does. */
@Implements(SearchManager.class)
public class SearchableShadow {
    /**
     * Reads the component's ActivityInfo with its meta-data, then calls the platform's hidden
     * static SearchableInfo.getActivityMetaData by reflection with user id 0; a component the
     * package manager doesn't know makes getActivityInfo throw NameNotFoundException, which is
     * passed on to the caller.
     */
    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName component) throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, context), ClassParameter.from(ActivityInfo.class, info), ClassParameter.from(int.class, 0));
    }
}
