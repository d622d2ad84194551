// Stand-in for the social SDK (not served): a failure of the social service.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
	public SocializeException(String message) {
		super(message);
	}
}
