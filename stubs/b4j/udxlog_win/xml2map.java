// Stand-in for the Xml2Map library: an XML document as nested Maps, over the JDK's DOM parser.
package b4j.udxlog_win;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The result maps the root element's name to its value. An element with neither attributes nor
 * child elements is its trimmed text (a String); any other is a Map.MyMap of its child elements
 * by name, its attributes as a Map.MyMap under "Attributes" and its non-empty text under "Text".
 * A child name that occurs more than once maps to a java.util.ArrayList of the values, in order;
 * a name that occurs once maps to the value itself.
 */
public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public String _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xml2map", this);
		return "";
	}

	/** Parses the stream and closes it. */
	public Map _parse2(File.InputStreamWrapper in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setCoalescing(true);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element root;
		try (InputStream s = in.getObject()) {
			root = f.newDocumentBuilder().parse(s).getDocumentElement();
		}
		Map result = new Map();
		result.Initialize();
		result.Put(root.getNodeName(), convert(root));
		return result;
	}

	@SuppressWarnings("unchecked")
	private static Object convert(Element e) {
		Map.MyMap m = new Map.MyMap();
		NamedNodeMap attributes = e.getAttributes();
		if (attributes.getLength() > 0) {
			Map.MyMap a = new Map.MyMap();
			for (int i = 0; i < attributes.getLength(); i++)
				a.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
			m.put("Attributes", a);
		}
		StringBuilder text = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Object value = convert((Element) n), old = m.get(n.getNodeName());
				if (old instanceof ArrayList)
					((ArrayList<Object>) old).add(value);
				else if (old != null)
					m.put(n.getNodeName(), new ArrayList<>(java.util.List.of(old, value)));
				else
					m.put(n.getNodeName(), value);
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
		}
		String t = text.toString().trim();
		if (m.isEmpty())
			return t;
		if (!t.isEmpty())
			m.put("Text", t);
		return m;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) {
		return BA.SubDelegator.SubNotFound;
	}
}
