/*
 * Defines three package formats, each with a fixed int code returned by getValue. The static block
 * fills a SparseArray from code to constant once, when the enum is first loaded.
 */
package com.velvovex.mx.videoplayer;

import android.util.SparseArray;

enum PackageFormat {
    ZIP(1), ENCRYPT_CONTENTS(2), ENCRYPT_KEY_CONTENTS(3);

    private static SparseArray<PackageFormat> valueMap;
    private int value;

    static
    {
        valueMap = new SparseArray();

        for (PackageFormat v : values())
            valueMap.put(v.value, v);
    }

    private PackageFormat(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

}
