/*
 * Checked exception for a JID that cannot be used, passing an optional message and cause to
 * Exception.
 */
package com.zalravel.xmpp.jid;

public class InvalidJidException extends Exception
{
	public InvalidJidException()
	{
	}

	public InvalidJidException(String message)
	{
		super(message);
	}

	public InvalidJidException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public InvalidJidException(Throwable cause)
	{
		super(cause);
	}
}
