/*
 * Exercises public helpers directly, without going through any screen. Device ids are checked for
 * how they are stored and rebuilt, along with token registration and the feature toggle. Dex
 * injection is run against a small loader shaped like the one the injector reflects on.
 * CommonService is started, bound and stopped, and a config cache is checked for when it is due.
 * Cloud items are built from JSON, and the cache folders are checked to be made and remade. Work
 * that ends on a background thread is polled with await, which never idles the main looper.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.velvovex.mx.videoplayer.service.CommonService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The public helpers that no screen reaches: device id, tokens, toggle, dex injection, service, config timer. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times, 10 ms apart, about 2 s in all. It then asserts once more, so a
     * condition that never comes true fails the test instead of hanging it.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void theDeviceIdIsStableForEachType() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The first id built is kept under "BEYLA_DEVICE_ID". After ANDROID_ID changes, even a
        // request for the MAC type gets the stored android id back.
        assertEquals("android.a1b2c3", DeviceIdHelper.getDeviceId(app, null));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
        assertEquals("android.a1b2c3", DeviceIdHelper.getDeviceId(app, DeviceIdType.MAC));
    }

    @Test
    public void aUselessStoredIdIsMadeAgainFromTheMac() {
        // Stores an id that the helper treats as unusable. It must then build a new one from the
        // connection's MAC.
        new AppPreferences(app).putString("BEYLA_DEVICE_ID", "mac.02:00:00:00:00:00");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("11:22:33:44:55:66");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("mac.11:22:33:44:55:66", DeviceIdHelper.getDeviceId(app, DeviceIdType.MAC));
        // A second stored id that the helper also rebuilds. With no type given and ANDROID_ID set,
        // the expected result is still the MAC-based id.
        new AppPreferences(app).putString("BEYLA_DEVICE_ID", "android.9774d56d682e549c");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("mac.11:22:33:44:55:66", DeviceIdHelper.getDeviceId(app, null));
    }

    @Test
    public void tokensAndTheFeatureToggle() {
        // register returns a token. Lookup is by value, while unregister takes the token.
        String token = TokenRegistry.register("value");
        assertTrue(TokenRegistry.isRegistered("value"));
        TokenRegistry.unregister(token);
        assertFalse(TokenRegistry.isRegistered("value"));
        assertTrue(FeatureToggle.isEnabled(app));
    }

    /**
     * Has the shape the injector reaches through reflection: a dexElements array and a
     * makeDexElements method. Here the method returns the files themselves as the new elements.
     */
    static class PathList {
        Object[] dexElements = {"base"};

        Object[] makeDexElements(ArrayList<File> files, File optimizedDirectory) {
            return files.toArray();
        }
    }

    /**
     * Only a field named pathList is needed; the plain ClassLoader used below lacks it.
     */
    static class Loader extends ClassLoader {
        final PathList pathList = new PathList();
    }

    @Test
    public void dexInjectionExtendsThePathListAndFailsOnALoaderWithoutOne() throws Exception {
        Loader loader = new Loader();
        DexElementsInjector.inject(loader, Arrays.asList(new File("extra.dex")), null);
        // The new elements come after the existing "base" element, not in place of it.
        assertArrayEquals(new Object[]{"base", new File("extra.dex")}, loader.pathList.dexElements);
        try {
            // An anonymous ClassLoader has no pathList field, so injection must throw
            // NoSuchFieldException; fail() catches any other outcome.
            DexElementsInjector.inject(new ClassLoader() { }, Arrays.asList(new File("extra.dex")), null);
            fail();
        } catch (NoSuchFieldException expected) {
        }
    }

    @Test
    public void theServiceHandlesItsStartIntentAndBinds() throws Exception {
        // No extras are passed. The service's start work runs off the main thread, and the test
        // waits for the device id it stores.
        final ServiceController<CommonService> started = Robolectric.buildService(CommonService.class).create()
                .startCommand(0, 1);
        await(() -> new AppPreferences(app).getString("BEYLA_DEVICE_ID") != null);
        // onBind hands back a ServiceBinder whose service field is the running instance.
        assertSame(started.get(), ((ServiceBinder) started.get().onBind(new Intent())).service);

        final ServiceController<CommonService> ended = Robolectric.buildService(CommonService.class,
                new Intent().putExtra("StartType", ServiceEvent.AppDestory.getValue())).create().startCommand(0, 2);
        await(() -> shadowOf(ended.get()).isStoppedBySelf());
    }

    @Test
    public void theConfigCacheIsDueOnceEachInterval() throws Exception {
        // The first cache for the key "test" is due at once. A second lookup of the same key is
        // not due, so the due state is shared per key, not per object. Once 1500 ms have passed,
        // the first cache is due again.
        ConfigCache cache = ConfigManager.getConfigByKey(app, "test", 1500L, 750L);
        assertTrue(cache.shouldRefresh());
        assertFalse(ConfigManager.getConfigByKey(app, "test", 1500L, 750L).shouldRefresh());
        Thread.sleep(1500);
        assertTrue(cache.shouldRefresh());
    }

    /**
     * Builds single-quoted, unquoted-key JSON, which org.json accepts. Every item shares the path
     * '/c/a', the name 'a', the size 5 and the description 'About', plus the type-specific fields
     * passed in.
     */
    private static CloudItem item(String type, String extra) throws Exception {
        return CloudItemFactory.create(new JSONObject("{type:'" + type + "',path:'/c/a',name:'a',size:5,"
                + "description:'About'," + extra + "}"));
    }

    @Test
    public void cloudItemsAreMadeFromJsonForEachType() throws Exception {
        AppCloudItem game = (AppCloudItem) item("game", "package_name:'com.g',detail_src:2");
        assertEquals(CloudItemType.GAME, game.type);
        assertEquals("com.g", game.packageName);
        assertEquals(2, game.detailSrc);
        // An app item without detail_src gets 1; the game item above was given 2 and keeps it.
        assertEquals(1, ((AppCloudItem) item("app", "package_name:'com.a'")).detailSrc);
        assertEquals("Singer", ((MusicCloudItem) item("music", "artist:'Singer'")).artist);
        assertEquals(640, ((PhotoCloudItem) item("photo", "width:640")).width);
        VideoCloudItem video = (VideoCloudItem) item("video", "duration:9000,album_name:'Trips'");
        assertEquals("Trips 9000 a 5", video.getAlbumName() + " " + video.getDuration() + " " + video.getFileName() + " " + video.getSize());
        assertEquals("About", video.getDetail().description);
        // An unknown type gives null and writes a "createCloudItem(): Unsupport type:" line under
        // the CloudLog tag; get(0) reads the first such line.
        assertNull(item("book", "pages:3"));
        assertTrue(ShadowLog.getLogsForTag("CloudLog").get(0).msg.startsWith("createCloudItem(): Unsupport type:"));
    }

    @Test
    public void theFileStoreMakesItsFoldersAndMakesThemAgainWhenGone() {
        FileStore store = new FileStoreFactory().createStore(app);
        File caches = new File(AppInfo.getStorageRoot(), ".caches");
        assertEquals(new File(caches, ".tmp"), store.getTempDir());
        assertEquals(new File(caches, ".cache"), store.getCacheDir());
        // The empty name stands for .caches itself. Each folder must hold a .nomedia file.
        for (String dir : new String[]{"", ".tmp", ".cache", ".thumbs", ".cloudthumbs", ".log"}) {
            assertTrue(dir, new File(new File(caches, dir), ".nomedia").isFile());
        }
        // The .nomedia file goes first because File.delete fails on a folder that is not empty.
        // The next getCloudThumbsDir call must then make the folder again.
        assertTrue(new File(store.getCloudThumbsDir(), ".nomedia").delete() && store.getCloudThumbsDir().delete());
        assertTrue(store.getCloudThumbsDir().isDirectory());
    }
}
