/*
 * Jingle reason element whose element name is fixed to reason.
 */
package com.zalravel.xmpp.jingle.stanzas;

import xml.XmlElement;

public class Reason2 extends XmlElement
{
	
	public Reason2()
	{
		super("reason");
	}
}
