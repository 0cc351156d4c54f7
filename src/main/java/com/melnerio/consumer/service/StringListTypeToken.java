package com.melnerio.consumer.service;

import java.util.ArrayList;

/**
 * The subclass keeps the generic type ArrayList<String> available at runtime. Its b is used as the
 * list type for recipients.
 */
class StringListTypeToken extends c8.a_2<ArrayList<String>> {
    public StringListTypeToken() {}
}
