// Plain stand-in for the Facebook SDK (a sign-in service) used by this project; not the SDK itself.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
