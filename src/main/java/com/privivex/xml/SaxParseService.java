/*
 * SAX handler that turns every PayPoint element into a PayPoint and ignores all others;
 * getPayPoints starts a fresh list, parses the stream through this handler and returns the list.
 */
package com.privivex.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析计费点表：每个&lt;PayPoint GID PID DXPoint MMPoint LTPoint Money/&gt;一条
 */
public class SaxParseService extends DefaultHandler {
	private List<PayPoint> points = null;

	public List<PayPoint> getPayPoints(InputStream is) throws Exception {
		points = new ArrayList<PayPoint>();
		SAXParserFactory.newInstance().newSAXParser().parse(is, this);
		return points;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) {
		if ("PayPoint".equals(qName)) {
			// A missing or non-numeric Money throws from parseFloat and aborts the whole parse, so
			// no partial list is returned.
			points.add(new PayPoint(a.getValue("GID"), a.getValue("PID"), a.getValue("DXPoint"),
					a.getValue("MMPoint"), a.getValue("LTPoint"), Float.parseFloat(a.getValue("Money"))));
		}
	}
}
