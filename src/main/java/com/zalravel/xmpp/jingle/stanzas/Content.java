package com.zalravel.xmpp.jingle.stanzas;

import xml.XmlElement;

/**
 * Element named "content". JingleIq adds it inside the jingle element.
 */
public class Content extends XmlElement
{
	public Content()
	{
		super("content");
	}
}
