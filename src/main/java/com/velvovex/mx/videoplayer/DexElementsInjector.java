/*
 * Adds extra dex files to a class loader through reflection: inject reads the loader's pathList
 * object, has that object's own makeDexElements build elements for the files, and passes the
 * result to DexInstaller.expandFieldArray for the dexElements field.
 */
package com.velvovex.mx.videoplayer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Appends extra dex files to the dex elements of a class loader's path list. */
final class DexElementsInjector {
	static void inject(ClassLoader classLoader, List<File> extraDexFiles,
			File optimizedDirectory)
			throws IllegalAccessException, NoSuchFieldException,
			NoSuchMethodException, InvocationTargetException {
		final Object dexPathList = DexInstaller.findField(classLoader,
				"pathList").get(classLoader);
		// The list is copied into an ArrayList because the reflected method is looked up with that
		// exact parameter type.
		DexInstaller.expandFieldArray(dexPathList, "dexElements",
				makeDexElements(dexPathList, new ArrayList<File>(
						extraDexFiles), optimizedDirectory));
	}

	private static Object[] makeDexElements(Object dexPathList,
			ArrayList<File> files, File optimizedDirectory)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		return (Object[]) DexInstaller.findMethod(dexPathList,
				"makeDexElements", new Class<?>[] {
						ArrayList.class, File.class }).invoke(dexPathList,
				files, optimizedDirectory);
	}
}
