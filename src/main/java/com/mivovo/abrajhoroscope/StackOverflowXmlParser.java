/*
 * Pull-parses the feed into a list of Entry objects. parse() moves to the root, readFeed() walks
 * the root's children, readEntry() reads the fields of one entry, and skip() consumes any unwanted
 * subtree. Every loop advances through next(), which turns an early end of document into an
 * exception.
 */
package com.mivovo.abrajhoroscope;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the horoscope feed: a feed of entry elements, each with a title (a sign's reading) and a
 * summary (the date line). Other elements are skipped.
 */
public class StackOverflowXmlParser {

	public static class Entry {
		public final String title;
		public final String summary;

		private Entry(String title, String summary) {
			this.title = title;
			this.summary = summary;
		}
	}

	public List<Entry> parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// With namespaces off, tag names are matched exactly as written, prefix included.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		// A null encoding lets the parser detect the encoding from the stream.
		parser.setInput(in, null);
		// Moves past the prolog and whitespace to the root's start tag, where readFeed requires
		// "feed"; any other root, such as rss, throws.
		parser.nextTag();
		return readFeed(parser);
	}

	private List<Entry> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		List<Entry> entries = new ArrayList<Entry>();
		parser.require(XmlPullParser.START_TAG, null, "feed");
		// readEntry or skip consumes each child element whole, so the first END_TAG reached at
		// this level is the feed's own.
		while (next(parser) != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("entry")) {
				entries.add(readEntry(parser));
			} else {
				skip(parser);
			}
		}
		return entries;
	}

	private Entry readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
		// An entry without a title or summary keeps null there; if a field appears twice, the last
		// value wins.
		String title = null;
		String summary = null;
		while (next(parser) != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("title")) {
				// nextText() leaves the parser on </title>, so the loop's next call moves on to
				// the following sibling.
				title = parser.nextText();
			} else if (name.equals("summary")) {
				summary = parser.nextText();
			} else {
				skip(parser);
			}
		}
		return new Entry(title, summary);
	}

	// Skips the current start tag and everything inside it.
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Counts nesting depth: for <content><p>x</p></content> the depth goes 1, 2, 1, 0 and the
		// loop stops after </content>; text events leave the depth unchanged.
		int depth = 1;
		while (depth != 0) {
			switch (next(parser)) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.START_TAG:
					depth++;
					break;
			}
		}
	}

	// The next event; a feed that ends inside an element is broken.
	private int next(XmlPullParser parser) throws XmlPullParserException, IOException {
		// The loops in this class wait for an END_TAG; this check makes a document that ends first
		// fail with an exception instead.
		int event = parser.next();
		if (event == XmlPullParser.END_DOCUMENT) {
			throw new XmlPullParserException("unexpected end of feed");
		}
		return event;
	}
}
