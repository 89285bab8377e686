/*
 * Holds a theme's data as public fields; FavoriteHelper.loadLike overwrites isLiked and likeCount
 * with saved values.
 */
package data;

import java.io.Serializable;

/**
 * A theme of the store: what the detail and preview screens show and download.
 */
public class ThemeDetailView implements Serializable {
	public String themeId;
	public String name;
	public String downloadUrl;
	public boolean isPrime;
	public boolean isLiked;
	public int likeCount;
}
