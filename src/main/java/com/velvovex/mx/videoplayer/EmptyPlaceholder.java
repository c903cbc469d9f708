package com.velvovex.mx.videoplayer;

/**
 * 空类
 */
public class EmptyPlaceholder
{
}
