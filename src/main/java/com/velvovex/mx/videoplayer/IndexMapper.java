/*
 * Single-method contract that turns one integer position into another index.
 */
package com.velvovex.mx.videoplayer;

public interface IndexMapper {
    /**
     * 将给定位置映射为另一个索引
     */
    int map(int index);
}
