package electric.xml;

import java.util.Enumeration;
import java.util.List;

/**
 * Stand-in for the Electric XML library's Nodes, which no registry serves: an enumeration of
 * nodes, filled from a list, that can be rewound with reset.
 */
public class Nodes implements Enumeration<Node> {

	private final List<Node> nodes;

	private int next;

	public Nodes(List<Node> nodes) {
		this.nodes = nodes;
	}

	public void reset() {
		next = 0;
	}

	public boolean hasMoreElements() {
		return next < nodes.size();
	}

	public Node nextElement() {
		return nodes.get(next++);
	}
}
