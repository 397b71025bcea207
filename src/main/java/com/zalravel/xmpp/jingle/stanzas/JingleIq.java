/*
 * Models a Jingle IQ stanza: action, sid and initiator are stored as attributes of an internal
 * jingle element, and the optional content and reason are kept in fields. When a parsed jingle
 * element is added, addChild copies its content, reason and attributes into these fields. toString
 * rebuilds the stanza each time, so changes made through the setters show up in the output.
 */
package com.zalravel.xmpp.jingle.stanzas;

import jid.Jid;
import xmpp.stanza.Iq;
import xml.XmlElement;

public class JingleIq extends Iq
{
	Content content = null;

	XmlElement jingleElement;

	Reason2 reason = null;
	public JingleIq()
	{
		jingleElement = new XmlElement("jingle");
	}

	private void buildStanza()
	{
		// Clearing first lets toString run repeatedly without adding the jingle element twice.
		children.clear();

		jingleElement.clearChildren();
		jingleElement.setAttribute("xmlns", "urn:xmpp:jingle:1");
		if (content != null)
		{
			jingleElement.addChild(content);
		}

		if (reason != null)
		{
			jingleElement.addChild(reason);
		}

		children.add(jingleElement);
		// The type is forced to set on every build, overriding any earlier value.
		setAttribute("type", "set");
	}

	public String getAction()
	{
		return jingleElement.getAttribute("action");
	}

	public Content getContent()
	{
		// Created lazily, so this never returns null, and the new instance is included at the next
		// toString.
		if (content == null)
			content = new Content();
		return content;
	}

	public Reason2 getReason()
	{
		return reason;
	}

	public String getSid()
	{
		return jingleElement.getAttribute("sid");
	}

	public boolean isAction(String type)
	{
		// When no action attribute is set, equalsIgnoreCase receives null and returns false.
		return type.equalsIgnoreCase(getAction());
	}

	public void setAction(String action)
	{
		jingleElement.setAttribute("action", action);
	}

	public JingleIq setContent(Content content)
	{
		this.content = content;
		return this;
	}

	public void setInitiator(Jid jid)
	{
		jingleElement.setAttribute("initiator", jid.toString());
	}

	public JingleIq setReason(Reason2 reason1)
	{
		this.reason = reason1;
		return this;
	}

	// A "jingle" child is parsed into content and reason instead of being stored as a child.
	@Override
	public XmlElement addChild(XmlElement elem)
	{
		if ("jingle".equals(elem.getName()))
		{
			XmlElement contentelem = null;
			contentelem = elem.findChild("content");
			if (contentelem != null)
			{
				content = new Content();
				content.setChildren(contentelem.getChildren());
				content.setAttributes(contentelem.getAttributes());
			}

			XmlElement reasonElem = null;
			reasonElem = elem.findChild("reason");
			if (reasonElem != null)
			{
				reason = new Reason2();
				reason.setChildren(reasonElem.getChildren());
				reason.setAttributes(reasonElem.getAttributes());
			}
			// Copying the attributes lets getAction and getSid read the parsed values.
			jingleElement.setAttributes(elem.getAttributes());
		}
		return elem;
	}

	public void setSid(String sid)
	{
		jingleElement.setAttribute("sid", sid);
	}

	@Override
	public String toString()
	{
		buildStanza();
		return super.toString();
	}
}
