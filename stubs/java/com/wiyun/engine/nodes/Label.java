package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/**
 * Stand-in for the 2D engine's text label: it keeps the text, and its size is an estimate of half
 * the font size per character by the font size; the colour is not drawn.
 */
public class Label extends Node {
	private final float fontSize;
	private String text;

	protected Label(String text, float fontSize) {
		this.fontSize = fontSize;
		setText(text);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text, fontSize);
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(text.length() * fontSize / 2, fontSize);
	}

	public String getText() {
		return text;
	}

	public void setColor(WYColor3B color) {
	}
}
