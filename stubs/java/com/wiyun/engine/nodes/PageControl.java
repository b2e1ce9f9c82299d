package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.List;

/**
 * Stand-in for the 2D engine's page control: pages side by side, one screen wide each plus the
 * spacing, with the current one centred; a swipe on it turns to the next or previous page and a tap
 * reports a click on the current one.
 */
public class PageControl extends Layer {
	private static final float SWIPE = 20;
	private final Node pages = new Node();
	private float spacing;
	private int current;
	private IPageControlCallback callback;
	private DotPageIndicator indicator;
	private float startX;

	public interface IPageControlCallback {
		void onPageChanged(int pageControlPointer, int index);

		void onPageClicked(int pageControlPointer, int index);
	}

	protected PageControl() {
		addChild(pages);
		setTouchEnabled(true);
	}

	public static PageControl make() {
		return new PageControl();
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void addPage(Node page) {
		pages.addChild(page);
		layout();
	}

	/**
	 * An index outside the pages is brought to the nearest page.
	 */
	public void setInitialPage(int index) {
		current = Math.max(0, Math.min(index, pages.getChildren().size() - 1));
		layout();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageIndicator(DotPageIndicator indicator) {
		this.indicator = indicator;
		addChild(indicator);
		layout();
	}

	private void layout() {
		List<Node> list = pages.getChildren();
		float step = getWidth() + spacing;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setPosition(i * step + getWidth() / 2, getHeight() / 2);
		}
		pages.setPosition(-current * step, 0);
		if (indicator != null) {
			indicator.show(list.size(), current);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		startX = Director.getInstance().convertToGL(event.getX(), event.getY()).x;
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		float dx = p.x - startX;
		int next = dx < -SWIPE ? current + 1 : dx > SWIPE ? current - 1 : current;
		if (next == current) {
			if (callback != null) {
				callback.onPageClicked(hashCode(), current);
			}
		} else if (next >= 0 && next < pages.getChildren().size()) {
			current = next;
			layout();
			if (callback != null) {
				callback.onPageChanged(hashCode(), current);
			}
		}
		return true;
	}
}
