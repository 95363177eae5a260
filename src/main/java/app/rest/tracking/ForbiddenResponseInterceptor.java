package app.rest.tracking;

import android.text.TextUtils;

import logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.responces.ForbiddenResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Given a http "403" Forbidden Response, this interceptor replaces the Response.Message property
 * with the alert body found within the response, if a valid one exists.
 */
public class ForbiddenResponseInterceptor implements Interceptor {
	/*
	 * JSON body parser
	 */
	private final Gson gson;

	/**
	 * Create a forbidden interceptor, given a GSON instance for parsing JSON.
	 * 
	 * @param gson The Google Gson object for json parsing.
	 */
	ForbiddenResponseInterceptor(final Gson gson) {
		this.gson = gson;
	}

	/**
	 * Given a http body for the "403" Forbidden Response, this method will return the "alert" item
	 * body within, if valid.
	 * 
	 * @param wrappedResponseBody The http response body.
	 * @param originalMessage Returned if the extraction fails.
	 * @return the alert body, or originalMessage if it couldn't be parsed / found.
	 */
	private String extractAlertBody(final String wrappedResponseBody, final String originalMessage) {
		/*
		 * Wrap the body in `{}` before parsing.
		 */
		final String alterBody = "{".concat(wrappedResponseBody).concat("}");

		// The body is expected as JSON members without outer braces. An empty body becomes "{}",
		// which has no alert, so originalMessage is returned.
		try {
			final ForbiddenResponse forbiddenResponse = gson.fromJson(alterBody,
					ForbiddenResponse.class);

			if (forbiddenResponse != null) {
				final AlertModel alertModel = forbiddenResponse.getAlert();

				if (alertModel != null) {
					final String msg = alertModel.getBody();

					// An alert with empty body text does not replace the message.
					if (!TextUtils.isEmpty(msg)) {
						return msg;
					}
				}
			}
		} catch (final JsonParseException e) {
			// Malformed JSON lands here, because Gson's syntax errors extend JsonParseException.
			// The original message is then kept.
			Logger.error(e);
		}

		return originalMessage;
	}

	@Override
	public Response intercept(final Chain chain) throws IOException {
		final Request request = chain.request();

		final Response response = chain.proceed(request);

		// Only 403 responses with a body are rewritten. All other responses pass through
		// untouched.
		if (response.code() == HttpURLConnection.HTTP_FORBIDDEN && response.body() != null) {
			final BufferedSource source = response.body().source();

			source.request(Long.MAX_VALUE); // Buffer the entire body.
			final Buffer buffer = source.buffer();
			// Reading a clone leaves the buffered bytes in place, so the body passed on below can
			// still be read in full.
			final Buffer clone = buffer.clone();

			// The body is decoded as UTF-8, whatever charset the response declares.
			final String wrappedResponseBody = clone.readString(StandardCharsets.UTF_8);

			// Return a response, with the adjusted messaged.
			return response
					.newBuilder()
					.message(extractAlertBody(wrappedResponseBody, response.message()))
					.body(response.body())
					.build();
		}

		return response;
	}
}
