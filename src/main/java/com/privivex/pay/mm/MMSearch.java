/*
 * Queries a trade's status from a remote service. entry builds a Trusted2ServQueryReq XML message
 * for the trade id, POSTs it as text/xml, reads the whole reply and returns the integer inside its
 * <ReturnCode> element. The method returns -1 on an I/O error, on a reply of ten characters or
 * fewer, or on a non-numeric code. The work is blocking network I/O, which Android rejects on the
 * main thread.
 */
package com.privivex.pay.mm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MMSearch {
	
	
	public static int entry(String tradeID){ 
		
		String urlStr = "http://ospd.mmarket.com:8089/trust"; 
		String xmlInfo = getXmlInfo(tradeID); 
		System.out.println("xmlInfo = " + xmlInfo); 
		return sendPost(urlStr, xmlInfo); 
	} 
	
	/** 
	* 以HTTP POST方式发送XML数据 
	* @param urlStr：请求地址 
	* @param xmlInfo：发送的XML数据流 
	*/ 
	private static int sendPost(String urlStr, String xmlInfo) { 
		URL url = null; 
		URLConnection con = null; 
		OutputStreamWriter out = null; 
		BufferedReader bd = null; 
		
		// Stays -1 unless a return code is parsed.
		int ret = -1; 
		
		try { 
			url = new URL(urlStr); 
			con = url.openConnection(); 
			// Enables a request body, which makes the HTTP connection send a POST.
			con.setDoOutput(true); 
			con.setRequestProperty("Pragma", "no-cache"); 
			con.setRequestProperty("Cache-Control", "no-cache"); 
			con.setRequestProperty("Content-Type", "text/xml"); 
			out = new OutputStreamWriter(con.getOutputStream()); 
			System.out.println("urlStr=" + urlStr); 
			System.out.println("xmlInfo=" + xmlInfo); 
			out.write(new String(xmlInfo.getBytes("utf-8"))); 
			out.flush(); 
			// The body is written and closed before getInputStream sends the request and waits for
			// the reply.
			out.close(); 
			
			bd = new BufferedReader(new InputStreamReader(con.getInputStream())); 
			StringBuffer sb = new StringBuffer(); 
			String line = bd.readLine(); 
			
			while (line != null) { 
				System.out.println(line); 
				// Lines are joined without separators.
				sb.append(line); 
				line = bd.readLine(); 
				}
			
			String strLast = sb.toString(); 
			
			// Replies of ten characters or fewer are skipped, leaving -1.
			if (strLast.length() > 10) { 
				String first = "<ReturnCode>"; 
				String last = "</ReturnCode>"; 
				int firstLen = strLast.indexOf(first); 
				int lastLen = strLast.indexOf(last); 
				// Takes the text between the first opening tag and the first closing tag; for
				// example, "<ReturnCode>0</ReturnCode>" yields "0", which is returned as 0.
				String m = strLast.substring(firstLen + first.length(), lastLen); 
				try { 
					// A non-numeric value is printed and leaves ret at -1.
					ret = Integer.parseInt(m); 
				} catch (Exception ee) { 
					ee.printStackTrace(); 
				} 
				System.out.println("firstLen=" + firstLen + ",lastLen=" + lastLen 
				+ ",m=" + m); 
			} 
			
			System.out.println("========== line = " + line); 
		} catch (MalformedURLException e) { 
			e.printStackTrace(); 
		} catch (IOException e) { 
			e.printStackTrace(); 
		} finally { 
			if (bd != null) { 
				try { 
					// Only the reader is closed here; the writer was closed after sending.
					bd.close(); 
				} catch (IOException e) { 
					e.printStackTrace(); 
				} 
			} 
		} 
		
		return ret; 
	} 
	
	private static String getXmlInfo(String tradeID){ 
		 StringBuilder sb = new StringBuilder(); 
		 sb.append("<?xml version=\"1.0\" standalone=\"yes\"?>");
		 sb.append("<Trusted2ServQueryReq>");
		 sb.append("<MsgType>Trusted2ServQueryReq</MsgType>"); 
		 sb.append("<Version>1.0.0</Version>"); 
		 sb.append("<AppID>YOUR_MM_APP_ID</AppID>");
		 // The trade id is inserted verbatim between the TradeID tags.
		 sb.append("<TradeID>").append(tradeID).append("</TradeID>");
		 sb.append("<OrderType>1</OrderType>"); 
		 sb.append("</Trusted2ServQueryReq>");
		 return sb.toString(); 
	}
}
