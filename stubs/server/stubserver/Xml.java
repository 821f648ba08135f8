/* Part of the B2C server stand-in (see B2cServer): reads the app's <request> XML into maps. */
package stubserver;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

final class Xml {

	private Xml() {
	}

	/**
	 * The request's elements by name: text for a leaf, a map for an element with children, a list when a
	 * name repeats.
	 */
	static Map<String, Object> parse(String xml) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
			return children(root);
		} catch (Exception e) {
			throw new IllegalArgumentException("bad request XML: " + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> children(Element element) {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) nodes.item(i);
			Object value = hasElements(child) ? children(child) : child.getTextContent();
			Object before = fields.get(child.getTagName());
			if (before == null) {
				fields.put(child.getTagName(), value);
			} else {
				List<Object> list;
				if (before instanceof List) {
					list = (List<Object>) before;
				} else {
					list = new ArrayList<Object>();
					list.add(before);
					fields.put(child.getTagName(), list);
				}
				list.add(value);
			}
		}
		return fields;
	}

	private static boolean hasElements(Element element) {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				return true;
			}
		}
		return false;
	}
}
