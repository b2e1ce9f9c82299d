package com.ralbetec.babybus.base;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;

/**
 * Removes the node from its parent once the action it is set on has run to its end.
 */
public class RemoveSelfCallBack implements Action.Callback {
	Node node;

	/**
	 * The node is set at creation and is removed when any action using this callback stops.
	 */
	public RemoveSelfCallBack(Node node) {
		this.node = node;
	}

	@Override
	public void onStop(Action action) {
		// Nothing is done if the node has already left its parent before the action stopped.
		Node parent = node.getParent();
		if (parent != null) {
			parent.removeChild(node, true);
		}
	}
}
