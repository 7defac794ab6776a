/*
 * Reads a channel id from the classpath resource mmiap.xml and caches it in a static field.
 * getResFileContent joins the file's lines without newlines into one string, or returns null if
 * the file is missing or a read fails. LoadChannelID scans that text with an XML pull parser and
 * takes the text of each <channel> tag. A missing file, a parse error or empty text produces
 * "0000".
 */
package com.privivex.pay.mm;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MMYouShu {
	
	/**
	 * 从CHANNEL_FILE指定的文件中读取的渠道ID,读取失败时为"0000"
	 */
	private static String channelID;
	/**
	 * 外存渠道信息存放文件的名称
	 */
	private static final String CHANNEL_FILE = "mmiap.xml";
	
	private static String getResFileContent(Activity act) {
		String ret = null;
		// Looks the file up through the class loader of the activity's class, so it must sit at
		// the classpath root.
		InputStream is = act.getClass().getClassLoader().getResourceAsStream(CHANNEL_FILE);
		if(null != is) {
		    StringBuilder buf = new StringBuilder();
		    BufferedReader reader =
		        new BufferedReader(new InputStreamReader(is));
		    try {
		      // If ready() reports false, nothing is read and an empty string is returned instead
		      // of null.
		      if(reader.ready()){
		        String line = reader.readLine();
		        while (null != line) {
		          buf.append(line);
		          line = reader.readLine();
		        }
		      }
		    } catch (IOException e) {
		      // A read error returns null; the finally block still closes the reader.
		      return ret;
		    } finally {
		      try {
		        reader.close();
		      } catch (IOException e) {
		        return ret;
		      }
		    }
		    ret = buf.toString();
		}
		return ret;
	}
	/**
	 * 渠道信息读取,目前先从配置文件里加入渠道信息
	 */
	public static String LoadChannelID(Activity act){
		// A real id is cached for the process's lifetime, while a "0000" fallback is retried on
		// every call.
		if (null != channelID
				&& !"0000".equals(channelID))
			return channelID;
		
		String channleStr =  getResFileContent(act);
		if (null == channleStr) {
			// A missing file gives "0000" straight away, without parsing.
			channelID = "0000";
			return channelID;
		}
				
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			byte[] data = channleStr.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			parser.setInput(bais, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) { // 解析xml
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if ("channel".equals(tag)) {
						// Each later <channel> tag overwrites the earlier value, so the last one
						// wins.
						channelID = parser.nextText();
					}
					break;
				default:
					break;
				}// end switch
				eventType = parser.next();
			}// end while
			
			
		} catch (XmlPullParserException e) {
			// A parse error discards any id already read, and the check below then turns it into
			// "0000".
			channelID = null;
		} catch (IOException ie) {
			channelID = null;
		}
		// Empty tag text is treated the same as no tag.
		if (null == channelID || "".equals(channelID))
			channelID = "0000";
		return channelID;
	}
}
