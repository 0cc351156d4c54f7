package com.melnerio.consumer.service;

import android.util.Log;

import com.melnerio.consumer.beans.ReservationProduct;
import com.melnerio.consumer.utils.HttpMethod;
import com.melnerio.consumer.utils.ServerRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper for the various REST API calls needed to interact with the server.
 *
 */
public abstract class ServerAgent {

	// Logging facility.
	public static final Logger LOG = LoggerFactory.getLogger(ServerAgent.class);

	/**
	 * Returns the MD5 digest of the given string as lower-case hex.
	 */
	public static String md5(String in) {
		// If MD5 is not available, the error is logged and an empty string is returned.
		MessageDigest digest;
		StringBuilder sb = new StringBuilder();
		try {
			digest = MessageDigest.getInstance("MD5");
			// The bytes come from the platform default charset.
			digest.update(in.getBytes());
		    byte[] digestBytes = digest.digest();
		    for (byte b : digestBytes)
		      sb.append(String.format("%02x", b & 0xff));
		}
		catch (NoSuchAlgorithmException e) {
			LOG.debug(e.toString());
		}
	    return sb.toString();
	}
	
	/**
	 * Use this method to retrieve the available products (if any) for the specified lot
	 * on the given entry date.
	 *
	 * @param entryDate The desired start date and time of the reservation.
	 * @param duration The requested duration in minutes.
	 * @param fId The ID of the lot for which to look up reservation products.
	 * @return The associated reservation product list
	 */
	public static ArrayList<ReservationProduct> fetchProducts(String entryDate, String duration, String fId) {

		// The parser takes its date from entryDate, so the same value drives both the request and
		// the available-spots lookup.
		ProductListParser parser = new ProductListParser(entryDate);

		// Build the parameterized URL.
		ServerRequest req = new ServerRequest(HttpMethod.GET, "product/");
		req.addParam("entry_dt", entryDate);
		req.addParam("duration", duration);
		req.addParam("f_id", fId.toString());

		execute(req, parser);

		// If the response has no "Products" key, this list stays empty.
		return parser.products;
	}


	/**
	 * Use this method to fetch information about the user.
	 *
	 */
	public static void fetchUser() {

		com.google.gson.internal.UserParser parser = new com.google.gson.internal.UserParser();

		// Make the call.
		ServerRequest req = new ServerRequest(HttpMethod.GET, "user/");

		execute(req, parser);
	}


	/**
	 * This method executes a HTTP request remote server call and parses the JSON response
	 * with the parser passed in.
	 *
	 * @param request The request to be made.
	 * @param parser The parser for the results of the server call.
	 */
	public static void execute(ServerRequest request, ResponseParser parser) {

		InputStream result = null;
		
		try {
			// Blocking call which either returns the full response as a stream or throws.
			result = request.connect();

			JsonReader reader = new JsonReader(new InputStreamReader(result, "UTF-8"));
			try {

				// The first token should always be the start of an object.
				reader.beginObject();

				while(reader.hasNext()) {
					String name = reader.nextName();

					// This runs before the root-key check, so an "Error" member throws no matter
					// which parser is active.
					checkError(name, reader);

					// Skip keys this parser does not handle.
					if (!name.equals(parser.getRootKey())) {
						reader.skipValue();
						continue;
					}

					// parseFrom must consume exactly the value of the root key. Anything left over
					// or overconsumed breaks the hasNext/nextName loop.
					parser.parseFrom(reader);
				}

				// The last token to be parsed is always the end of the root object.
				reader.endObject();
			}
			finally {
				reader.close();
			}
		}
		catch (IOException impossible) {
			LOG.debug("Recasting IOException as ServerException");
			throw new ServerAgent.ServerException(-1, impossible.toString());
		}
		catch (IllegalStateException severe) {
			LOG.debug("Unable to parse server response (did the API change?)");
			LOG.debug("Stack trace:");
			LOG.debug(Log.getStackTraceString(severe));
			// Malformed JSON surfaces as IllegalStateException and is rethrown with code -1. A
			// ServerException raised inside the loop passes through untouched.
			throw new ServerAgent.ServerException(-1, "Error: Unable to parse server response");
		}
		finally {
			// Release the response stream.
			if (result != null){
				try {
					result.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void checkError(String key, JsonReader reader) throws IOException {
		if (!key.equals("Error"))
			return;

		// The body of "Error" is expected to be an object.
		reader.beginObject();
		int errorCode = 0;
		String errorDescription = null;

		while(reader.hasNext()) {
			String nextErrorKey = reader.nextName();

			if (nextErrorKey.equals("ErrorCode")) {
				// This continue keeps the ErrorDescription test from running for this key.
				errorCode = reader.nextInt();
				continue;
			}
			// Any other key's value is not consumed here.
			if (nextErrorKey.equals("ErrorDescription"))
				errorDescription = reader.nextString();
		}
		LOG.info(errorDescription, "ServerAgent");
		reader.endObject();
		// errorCode stays 0 and the description stays null when the error object omits them.
		throw new ServerAgent.ServerException(errorCode, errorDescription);
	}

	/** Updates the user's token on the server. */
	public static void updateUserToken(String token) {
		com.google.gson.internal.UserParser parser = new com.google.gson.internal.UserParser();
		ServerRequest request = new ServerRequest(HttpMethod.PUT, "user/");
		request.putHeader("token", token);
		execute(request, parser);
	}
	/**
	 * A failed server call: errorCode is the outcome (see Outcome) or the server's ErrorCode, the
	 * message its description. toString gives the description alone, as the tasks show it.
	 */
	public static class ServerException extends RuntimeException {
		public final int errorCode;

		public ServerException(int errorCode, String message) {
			super(message);
			this.errorCode = errorCode;
		}

		@Override
		public String toString() {
			return getMessage();
		}
	}
}
