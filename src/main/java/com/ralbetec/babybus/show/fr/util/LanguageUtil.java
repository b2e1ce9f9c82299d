/*
 * Sorts Const.LANGUAGE into Japanese, Chinese or English; only the exact, case-sensitive values
 * "ja" and "zh" match.
 */
package com.ralbetec.babybus.show.fr.util;

import com.ralbetec.babybus.show.fr.Const;

public class LanguageUtil {

	public static boolean isEnglish() {
		// Any other value, null included, counts as English.
		return !isJanpnese() && !isChinese();
	}

	public static boolean isJanpnese() {
		return "ja".equals(Const.LANGUAGE);
	}

	public static boolean isChinese() {
		return "zh".equals(Const.LANGUAGE);
	}

	public static String language() {
		return isChinese() ? "zh" : (isJanpnese() ? "ja" : "en");
	}
}
