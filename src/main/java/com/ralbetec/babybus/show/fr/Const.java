/*
 * Holds screen size, a screenshot folder, the locale language and ad service keys as interface
 * constants. Each is computed once, when the interface is first initialized, and never refreshed.
 */
package com.ralbetec.babybus.show.fr;

import android.app.Activity;
import android.os.Environment;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public interface Const {
    /**
     * Read from the default display at initialization, which casts the Director's context to
     * Activity, so that context must already be set when these are first used.
     */
    float WIDTH = ((Activity) Director.getInstance().getContext()).getWindow()
            .getWindowManager().getDefaultDisplay().getWidth();
    float HEIGHT = ((Activity) Director.getInstance().getContext()).getWindow()
            .getWindowManager().getDefaultDisplay().getHeight();

    /**
     * Ends with a slash so a file name can be appended directly.
     */
    final static String PHOTO_PATH = Environment.getExternalStorageDirectory()
            .toString() + "/com.ralbetec.babybus/show/screenshot/";

    /**
     * Language code of the default locale at load time.
     */
    final static String LANGUAGE = Locale.getDefault().getLanguage();

    final static String ADMOB_ID = "YOUR_ADMOB_ID";

    final static String DOMOB_ID = "YOUR_DOMOB_ID";

    final static String WIAD_ID = "YOUR_WIAD_ID";

    final static String GREE_ID = "YOUR_GREE_ID";
}
