package fontholder;

import android.graphics.Typeface;

/**
 * A font in the assets: its path and, once a view has loaded it, the typeface every view of the
 * kind shares. size is the text size in sp the view is meant for.
 */
public final class FontAsset {
	public final String path;
	public final int size;
	/**
	 * Null until a view first loads it; later views reuse it.
	 */
	public Typeface typeface;

	public FontAsset(String path) {
		// Without a size, size stays 0.
		this(path, 0);
	}

	public FontAsset(String path, int size) {
		this.path = path;
		this.size = size;
	}
}
