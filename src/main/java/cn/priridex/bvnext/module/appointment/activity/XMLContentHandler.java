/*
 * Collects TimeZoneModal objects from SAX events. startDocument creates a fresh list, each
 * timezone start tag builds a modal from its first two attributes, and the matching end tag
 * appends it. getTimeZones returns that list, or null before any document has started. Text
 * content is ignored.
 */
package cn.priridex.bvnext.module.appointment.activity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {
    	    
    	public List<TimeZoneModal> getTimeZones() {
		return TimeZones;
	}
	public String tagName; 
		public TimeZoneModal currentTimeZone;
		private List<TimeZoneModal> TimeZones;
		
		@Override
			public void characters(char[] ch, int start, int length) throws SAXException {
				super.characters(ch, start, length);
				
			}
		
		@Override
			public void endDocument() throws SAXException {
				super.endDocument();
			}
		
		@Override
			public void endElement(String uri, String localName, String qName)
					throws SAXException {
				super.endElement(uri, localName, qName);
					if(qName.equals("timezone")){
						TimeZones.add(currentTimeZone);
						currentTimeZone = null;
					}
					tagName = null;
			}
		
		@Override
			public void startDocument() throws SAXException {
				super.startDocument();
				TimeZones = new ArrayList<TimeZoneModal>();
			}
			
		@Override
			public void startElement(String uri, String localName, String qName,
					Attributes attributes) throws SAXException {
				super.startElement(uri, localName, qName, attributes);
					if(qName.equals("timezone")){
						// Attributes are read by position, not by name, so their order in the XML
						// decides which value goes where.
						currentTimeZone = new TimeZoneModal(attributes.getValue(0), attributes.getValue(1));			
					}
					tagName = localName;
			}
    	
}
