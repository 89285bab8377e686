/*
 * Builds a four-row list for wallpapers: a header with one category name, a grid of that
 * category's wallpapers, a "Not long ago" header, and a grid of every other wallpaper. The
 * constructor does the split once. getView then inflates a text header or a grid row for each
 * section and fills each grid through a fresh WallpaperListAdapter, whose prime flag comes from
 * the section's expanded field. release recycles the wallpapers and drops the section lists.
 */
package app.theme.click;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.model.x.launcher.R;

import data.WallpaperItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategorizedWallpaperAdapter extends BaseAdapter {

	private Context context;
	private List<WallpaperItem2> wallpapers;
	private HashMap<Integer, String> categoryNames;
	/**
	 * Rows in display order; getCount is its size, so the list has four rows however many
	 * wallpapers there are.
	 */
	private ArrayList<Section> sections = new ArrayList<>();

	public CategorizedWallpaperAdapter(Activity activity, ArrayList<WallpaperItem2> wallpapers, HashMap<Integer, String> categoryNames) {
		this.context = activity;
		this.wallpapers = wallpapers;
		this.categoryNames = categoryNames;
		// The shown category is the one keyed by the map's size: with three names, key 3 gives the
		// header, and items whose category is 3 fill the first grid.
		String categoryName = categoryNames.get(categoryNames.size());
		int categoryIndex = categoryNames.size();
		ArrayList<WallpaperItem2> categorizedItems = new ArrayList<>();
		for (int i = 0; i < this.wallpapers.size(); i++) {
			if (this.wallpapers.get(i).category == categoryIndex) {
				categorizedItems.add(this.wallpapers.get(i));
			}
		}
		ArrayList<WallpaperItem2> remainingItems = new ArrayList<>(this.wallpapers);
		// removeAll compares with equals, so the second grid holds every wallpaper not in the
		// first, in the original order.
		remainingItems.removeAll(categorizedItems);
		this.sections.clear();
		this.sections.add(Section.ofTitle(categoryName));
		Section grid = Section.ofItems(categorizedItems);
		this.sections.add(grid);
		// Only the first grid is expanded, so only its cells show the prime icon.
		grid.expanded = true;
		this.sections.add(Section.ofTitle("Not long ago"));
		this.sections.add(Section.ofItems(remainingItems));
	}

	public final void release() {
		for (WallpaperItem2 wallpaper : wallpapers) {
			wallpaper.recycle();
		}
		wallpapers.clear();
		wallpapers = null;
		for (Section section : sections) {
			if (section.items != null) {
				section.items.clear();
				section.items = null;
			}
		}
	}

	public final int getCount() {
		return sections.size();
	}

	public final Object getItem(int position) {
		return wallpapers.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			int v;
			LayoutInflater inflater;
			if (!this.sections.get(position).isHeader) {
				inflater = LayoutInflater.from(this.context);
				v = R.layout.wallpaper_latest_view;
			} else {
				inflater = LayoutInflater.from(this.context);
				v = R.layout.wallpaper_latest_view_item_category;
			}
			convertView = inflater.inflate(v, parent, false);
		} else if (!sections.get(position).isHeader) {
			int id = convertView.getId();
			int gridId = R.id.wallpaper_item_grid;
			if (id != gridId) {
				int v;
				LayoutInflater inflater;
				if (!this.sections.get(position).isHeader) {
					inflater = LayoutInflater.from(this.context);
					v = R.layout.wallpaper_latest_view;
				} else {
					inflater = LayoutInflater.from(this.context);
					v = R.layout.wallpaper_latest_view_item_category;
				}
				convertView = inflater.inflate(v, parent, false);
			}
		} else {
			int id = convertView.getId();
			int headerId = R.id.wallpaper_item_category_name;
			if (id != headerId) {
				int v;
				LayoutInflater inflater;
				if (!this.sections.get(position).isHeader) {
					inflater = LayoutInflater.from(this.context);
					v = R.layout.wallpaper_latest_view;
				} else {
					inflater = LayoutInflater.from(this.context);
					v = R.layout.wallpaper_latest_view_item_category;
				}
				convertView = inflater.inflate(v, parent, false);
			}
		}
		int viewId;
		if (sections.get(position).isHeader) {
			viewId = R.id.wallpaperitem;
			((TextView) convertView.findViewById(viewId)).setText(sections.get(position).title);
		} else {
			// Each bind creates a new child adapter, and with it a new empty thumbnail cache.
			WallpaperListAdapter adapter = new WallpaperListAdapter(context, sections.get(position).items);
			adapter.showPrime = sections.get(position).expanded;
			viewId = R.id.photo_grid;
			((GridView) convertView.findViewById(viewId)).setAdapter(adapter);
		}
		return convertView;
	}

	/**
	 * One list row: either a header carrying title or a grid carrying items, with the unused field
	 * left null.
	 */
	private static final class Section {
		boolean isHeader;
		ArrayList<WallpaperItem2> items;
		boolean expanded = false;
		String title;

		public static Section ofItems(ArrayList<WallpaperItem2> items) {
			Section section = new Section();
			section.isHeader = false;
			section.items = items;
			return section;
		}

		public static Section ofTitle(String title) {
			Section section = new Section();
			section.isHeader = true;
			section.title = title;
			return section;
		}
	}
}
