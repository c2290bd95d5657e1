package cn.gardario.proguard;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for the UPnP library's SOAP action processor (the outside library these remnants came
 * from): it reads the action and its input values from the body of a SOAP request.
 */
public class SoapRequestProcessor {

	public void readBody(SoapMessage request, SoapActionContext context) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(getMessageBody(request))))
					.getElementsByTagNameNS("*", "Body").item(0);
			Node action = firstElement(body.getFirstChild());
			context.actionName = action.getLocalName();
			context.inputs.clear();
			for (Node arg = firstElement(action.getFirstChild()); arg != null; arg = firstElement(arg
					.getNextSibling()))
				context.inputs.put(arg.getLocalName(), arg.getTextContent());
		} catch (Exception e) {
			throw new SoapProcessingException("Can't read SOAP body: " + e, e);
		}
	}

	protected String getMessageBody(SoapMessage request) {
		return request.getBody();
	}

	private static Node firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return node;
	}
}
