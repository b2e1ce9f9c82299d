package com.wiyun.engine.utils;

import java.util.Random;

/**
 * Stand-in for the 2D engine's utilities: the random number its callers use.
 */
public class Utilities {
	private static final Random RANDOM = new Random();

	/**
	 * A random integer from 0 to n, both included.
	 */
	public static int rand(int n) {
		return RANDOM.nextInt(n + 1);
	}
}
