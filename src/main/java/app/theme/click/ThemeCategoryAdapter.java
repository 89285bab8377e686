/*
 * Supplies six fixed theme-category tiles to a list view, pairing each drawable in imageResIds
 * with the name at the same index in a string array resource.
 */
package app.theme.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.x.launcher.R;

public final class ThemeCategoryAdapter extends BaseAdapter {

	private Context context;
	public int[] imageResIds = {
			R.drawable.theme_categories_cool,
			R.drawable.theme_categories_cartoon,
			R.drawable.theme_categories_simple,
			R.drawable.theme_categories_fresh_and_natural,
			R.drawable.theme_categories_realism,
			R.drawable.theme_categories_more};
	/**
	 * Six empty slots, replaced in the constructor by the resource array; that array then needs at
	 * least six entries, or getView fails for the later positions.
	 */
	public String[] names = new String[6];
	protected LayoutInflater inflater;

	public ThemeCategoryAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.names = this.context.getResources().getStringArray(R.array.theme_categories_name);
	}

	public final int getCount() {
		if (this.imageResIds != null) {
			return this.imageResIds.length;
		}
		return 0;
	}

	/**
	 * Returns the drawable resource id boxed as an Integer, not the name.
	 */
	public final Object getItem(int position) {
		return this.imageResIds[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.theme_category_view_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.theme_category_pic)).setImageResource(this.imageResIds[position]);
		((TextView) convertView.findViewById(R.id.theme_category_name)).setText(this.names[position]);
		// The tag holds the category name, not the resource id.
		convertView.setTag(this.names[position]);
		return convertView;
	}
}
