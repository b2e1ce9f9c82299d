package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Button drawn from one texture, placed at (x, y); a tap that ends on it calls the selector.
 */
public class SYButton extends Button {

	protected SYButton(Node normal, Node selected, TargetSelector selector, float x, float y) {
		// The disabled and focused nodes are null, so only the normal and pressed states are
		// drawn.
		super(normal, selected, null, null, selector);
		setPosition(x, y);
	}

	/**
	 * The whole texture, the same when pressed.
	 */
	public static SYButton make(Texture2D tex, TargetSelector selector, float x, float y) {
		// Two separate sprites are made for the normal and pressed states, though both show the
		// same image.
		return new SYButton(Sprite.make(tex), Sprite.make(tex), selector, x, y);
	}

	/**
	 * One region of the texture, the same when pressed.
	 */
	public static SYButton make(Texture2D tex, WYRect rect, TargetSelector selector, float x,
			float y) {
		return new SYButton(Sprite.make(tex, rect), Sprite.make(tex, rect), selector, x, y);
	}

	/**
	 * Region normal at rest and region selected while pressed.
	 */
	public static SYButton make(Texture2D tex, WYRect normal, WYRect selected,
			TargetSelector selector, float x, float y) {
		return new SYButton(Sprite.make(tex, normal), Sprite.make(tex, selected), selector, x, y);
	}
}
