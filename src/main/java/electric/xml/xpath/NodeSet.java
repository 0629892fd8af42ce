/*
 * Keeps nodes in insertion order and exposes them as a DOM NodeList; a set starts empty, is filled
 * from a Nodes enumeration, or copies another set's list.
 */
package electric.xml.xpath;

import electric.xml.Node;
import electric.xml.Nodes;

import java.util.Vector;

import org.w3c.dom.NodeList;

public class NodeSet implements NodeList
{
	private Vector nodeList;
	
	public NodeSet()
	{
		nodeList = new Vector();
	}

  public NodeSet(Nodes nodes) 
  {
    nodeList = new Vector();
    // Rewinds the enumeration so every node is copied, leaving it exhausted afterwards.
    nodes.reset();
    while(nodes.hasMoreElements())
      nodeList.addElement(nodes.nextElement());
  }  
	
	public NodeSet(NodeSet ns)
	{
		// The Vector copy is shallow, so both sets share the same node objects.
		nodeList = (Vector) ns.nodeList.clone();
	}
	
	public synchronized void add(Node node)
	{
		nodeList.addElement(node);
	}

  /**
   * Is the node already in the NodeSet?
   */
  public synchronized boolean contains(Node node) 
  {
    boolean found = false;    
    for(int i=0; i < nodeList.size(); i++) {
      Node temp = (Node) nodeList.elementAt(i);
      // Identity is tested before equals, which may be costlier.
      if(temp == node) {
        found = true;
        break;
      }
      if(temp.equals(node)) {
        found = true;
        break;
      }
    }      
    return found;
  }
	
	public synchronized int getLength()
	{
		return nodeList.size();
	}
	
	public synchronized org.w3c.dom.Node item(int i)
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException when i is outside 0 to
		// getLength() minus one.
		return (org.w3c.dom.Node) nodeList.elementAt(i);
	}
	
	protected synchronized Object clone() throws CloneNotSupportedException
	{
		return new NodeSet(this);
	}
}
