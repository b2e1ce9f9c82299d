package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the 2D engine's selector: calls a public method of the target, named with its
 * parameter types as in "showImg(float,String)", with the given arguments.
 */
public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.args = args == null ? new Object[0] : args;
		int open = signature.indexOf('(');
		String name = signature.substring(0, open).trim();
		String list = signature.substring(open + 1, signature.lastIndexOf(')')).trim();
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				types[i] = type(names[i].trim(), target.getClass().getClassLoader());
			}
			method = target.getClass().getMethod(name, types);
			method.setAccessible(true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No method " + signature + " on " + target.getClass().getName(), e);
		}
	}

	private static Class<?> type(String name, ClassLoader loader) throws ClassNotFoundException {
		switch (name) {
		case "float": return float.class;
		case "int": return int.class;
		case "boolean": return boolean.class;
		case "long": return long.class;
		case "double": return double.class;
		case "short": return short.class;
		case "byte": return byte.class;
		case "char": return char.class;
		case "String": return String.class;
		default: return Class.forName(name, false, loader);
		}
	}

	public void invoke() {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
