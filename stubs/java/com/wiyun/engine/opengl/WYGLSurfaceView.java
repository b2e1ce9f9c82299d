package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the 2D engine's GL surface, with no renderer: a plain view that hands its context
 * (the Activity) to the Director, reports its size to the Director's listeners once laid out, and
 * passes its touches to the running scene.
 */
public class WYGLSurfaceView extends View {
	private boolean created;

	public WYGLSurfaceView(Context context) {
		super(context);
		Director.getInstance().attachView(this);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (width > 0 && height > 0) {
			Director.getInstance().surfaceChanged(width, height, !created);
			created = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().dispatchTouch(event);
		return true;
	}
}
