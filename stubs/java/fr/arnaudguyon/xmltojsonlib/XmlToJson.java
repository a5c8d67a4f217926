// Stand-in for the XmlToJson library; the class comment tells what it does.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Stand-in for the XmlToJson library, which no registry here serves. It converts XML text into
 * JSON with Android's XmlPullParser and org.json: each element becomes a key, its attributes and
 * child elements the keys of its object, repeated child elements an array, and its text the value
 * (under "content" when the element also has attributes or children). Bad XML gives no JSON.
 */
public class XmlToJson {
    private final String xml;
    private JSONObject json;

    private XmlToJson(String xml) {
        this.xml = xml;
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }

    public JSONObject toJson() {
        if (json == null) {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                parser.nextTag();
                JSONObject root = new JSONObject();
                root.put(parser.getName(), readElement(parser));
                json = root;
            } catch (XmlPullParserException | IOException | JSONException e) {
                return null;
            }
        }
        return json;
    }

    /**
     * Reads the element the parser stands on, up to its end tag.
     */
    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                Object child = readElement(parser);
                Object earlier = object.opt(name);
                if (earlier == null) {
                    object.put(name, child);
                } else if (earlier instanceof JSONArray) {
                    ((JSONArray) earlier).put(child);
                } else {
                    object.put(name, new JSONArray().put(earlier).put(child));
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            object.put("content", content);
        }
        return object;
    }

    @Override
    public String toString() {
        JSONObject result = toJson();
        return result == null ? "" : result.toString();
    }
}
