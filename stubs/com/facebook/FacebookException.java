/* Stand-in for the Facebook SDK's FacebookException (Facebook's servers are out of reach here). */
package com.facebook;

/**
 * There is only a no-argument constructor here. The SDK's class also takes a message.
 */
public class FacebookException extends RuntimeException {
}
