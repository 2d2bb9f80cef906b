/*
 * Checks AssetCryptImpl through its AssetCrypt interface: listed paths yield text of fixed
 * lengths, an unlisted path yields null, and a copy loaded where TiVerify cannot be found yields
 * empty text.
 */
package com.melmevan.wordpop;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;

public class AssetCryptImplTest
{
	private final KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();

	@Test
	public void servesListedPathsWithTheirRangeLengths()
	{
		assertEquals(4864, crypt.readAsset("ui/common/NewGameAccountView.js").length());
		assertEquals(4048, crypt.readAsset("ui/common/FbPlayerSelectorView.js").length());
		assertNull(crypt.readAsset("missing.js"));
	}

	@Test
	public void givesEmptyTextWhenTiVerifyCannotBeLoaded() throws Exception
	{
		URL classes = AssetCryptImpl.class.getProtectionDomain().getCodeSource().getLocation();
		// A null parent keeps class lookups inside this loader, so the findClass override alone
		// makes TiVerify fail to load.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)
		{
			@Override
			protected Class<?> findClass(String name) throws ClassNotFoundException
			{
				if (name.endsWith(".TiVerify"))
				{
					throw new ClassNotFoundException(name);
				}
				return super.findClass(name);
			}
		})
		{
			Class<?> cls = loader.loadClass(AssetCryptImpl.class.getName());
			// Reflection is needed because this copy's class differs from the test's own
			// AssetCryptImpl.
			Object impl = cls.getDeclaredConstructor().newInstance();
			assertEquals("", cls.getMethod("readAsset", String.class).invoke(impl, "app.js"));
		}
	}
}
