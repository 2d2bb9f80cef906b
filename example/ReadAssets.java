// Does the host's part: loads AssetCryptImpl as its AssetCrypt and reads each path given.
import com.melmevan.wordpop.AssetCryptImpl;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class ReadAssets
{
	public static void main(String[] args)
	{
		KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
		for (String path : args) {
			String text = crypt.readAsset(path);
			System.out.println(text == null ? path + ": not listed" : path + ": " + text.length() + " chars");
		}
	}
}
