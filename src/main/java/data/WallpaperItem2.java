/*
 * Carries one wallpaper's name, category and URLs, and is Serializable so it can travel in intent
 * extras. thumbnailPath starts null and is set from outside; recycle clears every string but
 * leaves category.
 */
package data;

import java.io.Serializable;

/**
 * One wallpaper of the store's catalogue. Equality stays identity.
 */
public class WallpaperItem2 implements Serializable {
	public int category;
	public String name;
	public String thumbnailUrl;
	public String thumbnailPath;
	public String url;

	public WallpaperItem2(String name, int category, String thumbnailUrl, String url) {
		this.name = name;
		this.category = category;
		this.thumbnailUrl = thumbnailUrl;
		this.url = url;
	}

	/**
	 * Drops what the item holds.
	 */
	public void recycle() {
		name = null;
		thumbnailUrl = null;
		thumbnailPath = null;
		url = null;
	}
}
