/*
 * Common accessor that lets each cloud item type expose its ItemDetail.
 */
package com.velvovex.mx.videoplayer;

public interface ItemDetailProvider {

    ItemDetail getDetail();
}
