/*
 * Lists the four HTTP verbs that ServerRequest can send.
 */
package com.melnerio.consumer.utils;

public enum HttpMethod {
    GET,
    PUT,
    POST,
    DELETE
}
