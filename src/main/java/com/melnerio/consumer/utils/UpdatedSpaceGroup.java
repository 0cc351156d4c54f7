/*
 * A HashSet of updated spaces that is never created empty, because its constructor adds the first
 * member.
 */
package com.melnerio.consumer.utils;

import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import java.util.HashSet;

public final class UpdatedSpaceGroup extends HashSet<UpdatedSpacesPreferences.UpdatedSpace> {
    public UpdatedSpaceGroup(UpdatedSpacesPreferences.UpdatedSpace firstObj) {
        add(firstObj);
    }
}
