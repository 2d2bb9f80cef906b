/*
 * Serves the app's packed JavaScript sources to the Kroll asset helper from one in-memory byte
 * array. A fixed table maps each script path to an offset and length within that array. readAsset
 * looks up the path, passes the whole array and that slice to TiVerify's filterDataInRange through
 * reflection, and turns the bytes it returns into a String. Both static fields are built once at
 * class load, and the table is read-only.
 */
package com.melmevan.wordpop;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;

public class AssetCryptImpl implements org.appcelerator.kroll.util.KrollAssetHelper.AssetCrypt
{	
	/**
	 * ISO-8859-1 encodes each char as one byte, so character positions in the packed string line
	 * up with the byte offsets used in the table.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	private static final Map<String,Range> assets = initAssets();
	
	/**
	 * Start and size of one script's slice within assetsBytes.
	 */
	private static class Range
	{
		int offset;
		int length;
		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * Slices sit back to back: each offset is the previous offset plus its length, e.g. 0 + 4864 =
	 * 4864 for the second entry, and the last entry, 193888 + 4048, ends at 197936, the packed
	 * length.
	 */
	private static Map<String,Range> initAssets()
	{
		Map<String,Range> assets = new java.util.HashMap<String,Range>();
		assets.put("ui/common/NewGameAccountView.js", new Range(0, 4864));
		assets.put("ui/common/RandomPlayerSelectorView.js", new Range(4864, 2976));
		assets.put("ui/common/AchievementView.js", new Range(7840, 3600));
		assets.put("ui/common/NewFbAccountView.js", new Range(11440, 2304));
		assets.put("ui/common/GamePlayerSelectorView.js", new Range(13744, 4288));
		assets.put("ui/helpers/FontsHelper.js", new Range(18032, 944));
		assets.put("ui/common/NewGameView.js", new Range(18976, 2448));
		assets.put("app.js", new Range(21424, 3008));
		assets.put("ui/helpers/ServerHelper.js", new Range(24432, 9392));
		assets.put("ui/helpers/CustomDialogs.js", new Range(33824, 30080));
		assets.put("ui/common/LoginGameAccountView.js", new Range(63904, 6448));
		assets.put("ui/helpers/RateMe.js", new Range(70352, 2864));
		assets.put("ui/handheld/android/ApplicationWindow.js", new Range(73216, 208));
		assets.put("ui/helpers/Tracker.js", new Range(73424, 1424));
		assets.put("ui/helpers/Db.js", new Range(74848, 928));
		assets.put("ui/common/MyMatchesView.js", new Range(75776, 15216));
		assets.put("ui/helpers/Utils.js", new Range(90992, 10480));
		assets.put("ui/common/GamesView.js", new Range(101472, 15376));
		assets.put("ui/common/FirstView.js", new Range(116848, 288));
		assets.put("ui/common/BonusGameView.js", new Range(117136, 7216));
		assets.put("ui/helpers/WindowFactory.js", new Range(124352, 18320));
		assets.put("ui/common/SettingsView.js", new Range(142672, 5456));
		assets.put("ui/common/StoreView.js", new Range(148128, 12416));
		assets.put("ui/tablet/ApplicationWindow.js", new Range(160544, 192));
		assets.put("ui/helpers/GoogleAnalytics.js", new Range(160736, 352));
		assets.put("ui/helpers/Notifications.js", new Range(161088, 2608));
		assets.put("ui/helpers/LayoutManager.js", new Range(163696, 656));
		assets.put("ti.cloud.js", new Range(164352, 27184));
		assets.put("ui/handheld/ApplicationWindow.js", new Range(191536, 192));
		assets.put("ui/common/LoginPageView.js", new Range(191728, 2160));
		assets.put("ui/common/FbPlayerSelectorView.js", new Range(193888, 4048));
		return java.util.Collections.unmodifiableMap(assets);
	}

	// Placeholder: blank packed data of the table's full length, not the app's scripts.
	private static String initAssetsBytes()
	{
		return new String(new char[197936]);
	}

	@Override
	public String readAsset(String path)
	{
		// A path not in the table gives null rather than an exception.
		Range range = assets.get(path);
		if (range == null) {
			return null;
		} else {
			// The returned bytes are read with the platform default charset, so a failed filter
			// yields an empty string.
			return new String(filterDataInRange(assetsBytes, range.offset, range.length));
		}
	}

	// Decodes the asset bytes through TiVerify, looked up by reflection.
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
        try {
            // The class and method are looked up again on every call; nothing is cached between
            // reads.
            Class<?> tiverifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
            Method filterDataInRange = tiverifyClass.getMethod("filterDataInRange",
                    new Class<?>[]{byte[].class, int.class, int.class});

            return (byte[])filterDataInRange.invoke(tiverifyClass, data, offset, length);

        } catch (Exception e) {
            // Any reflection failure, such as the class or method not being found, is logged and
            // turned into an empty array instead of being thrown.
            org.appcelerator.kroll.common.Log.e("AssetCryptImpl", "Unable to load asset data.", e);
            return new byte[0];
        }
	}
}
