package com.melnerio.consumer.service;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The subclass keeps the generic type ArrayList<String> available at runtime. Its type is used as the
 * list type for recipients.
 */
class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {}
}
