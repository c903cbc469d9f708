/*
 * Keeps the Facebook and AdMob ad placement IDs and the Flurry API key as public static strings in
 * one class.
 */
package com.draretra.installer.pureteam;

public class Instance {

    public static String AdFBStartGameInterstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String AdFBGameBanner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String AdFBGameNative = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String AdMobStartGameInterstitial = "";
    public static String AdMobStartGameBanner = "";
    public static String AdMobStartGameNative = "";

    // Flurry
    public static String IDFlurry = "YOUR_FLURRY_API_KEY";

}
