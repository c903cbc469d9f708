package com.velvovex.mx.videoplayer;

/**
 * Service modules; toString gives each a display name, so ALL prints as "All" and COLLECTEVN as
 * "EnvCollect".
 */
public enum ServiceModule {
	ANALYTICS, COLLECTEVN, CLOUD, ALL;

	@Override
	public String toString() {
		switch (this) {
		case ANALYTICS:
			return "Analytics";
		case COLLECTEVN:
			return "EnvCollect";
		case CLOUD:
			return "Cloud";
		case ALL:
			return "All";
		default:
			return "";
		}
	}
}
