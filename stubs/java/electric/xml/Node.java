package electric.xml;

import org.dom4j.dom.DOMElement;

/**
 * Stand-in for the Electric XML library's Node, which no registry serves: a concrete
 * org.w3c.dom.Node, on dom4j's DOM element.
 */
public class Node extends DOMElement {

	private static final long serialVersionUID = 1L;

	public Node(String name) {
		super(name);
	}
}
