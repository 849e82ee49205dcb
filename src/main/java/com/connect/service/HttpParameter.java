/*
 * Accumulates a form body in one StringBuilder, one URL-encoded name=value pair per setParam call,
 * and toString returns the text that HttpRequest writes as the POST body.
 */
package com.connect.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Request parameters, kept as a form body (name=value&...). */
public class HttpParameter {
	private StringBuilder form = new StringBuilder();

	public void setParam(String name, String value) {
		try {
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return form.toString();
	}
}
