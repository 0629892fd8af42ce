/*
 * Checks that a NodeSet built from a Nodes enumeration that has already been advanced still holds
 * both nodes, in order, with item returning the very same node objects.
 */
package electric.xml.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import electric.xml.Node;
import electric.xml.Nodes;

import java.util.Arrays;

import org.junit.Test;

public class NodeSetTest {

	@Test
	public void copiesEveryNodeEvenFromAPartlyReadEnumeration() {
		Node a = new Node("a"), b = new Node("b");
		Nodes nodes = new Nodes(Arrays.asList(a, b));
		// This advances past a, so a length of 2 shows that the set also holds nodes that were
		// read before.
		nodes.nextElement();
		NodeSet set = new NodeSet(nodes);
		assertEquals(2, set.getLength());
		assertSame(a, set.item(0));
		assertEquals("b", set.item(1).getNodeName());
		assertTrue(set.contains(b));
		assertFalse(set.contains(new Node("c")));
	}
}
