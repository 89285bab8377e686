/*
 * RecyclerView adapter for a grid of square wallpaper cells. The constructor reads the column
 * count and padding resources once and derives the cell size, a matching GridLayoutManager and a
 * spacing decoration. Callers fetch the layout manager and decoration through the getters. Binding
 * sizes each cell, loads its thumbnail with Glide and attaches a ThemeItemClickListener. After
 * release the item list is null, so getItemCount returns 0.
 */
package app.theme.click;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liveeffectlib.views.RoundImageView;
import com.model.x.launcher.R;

import data.WallpaperItem2;

import drawable.PlaceholderDrawable;

import java.util.List;

public final class WallpaperGridAdapter extends RecyclerView.Adapter {
	final Context context;
	/**
	 * Side length in pixels applied to each cell's width and height on bind.
	 */
	private int itemSize;
	private List<WallpaperItem2> items;
	private RecyclerView.ItemDecoration itemDecoration;
	private final GridLayoutManager layoutManager;
	protected LayoutInflater inflater;

	public WallpaperGridAdapter(Context context, List<WallpaperItem2> items) {
		this.context = context;
		this.items = items;
		int columns = this.context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
		this.layoutManager = new GridLayoutManager(this.context, columns);
		this.inflater = LayoutInflater.from(this.context);
		int padding = (int) this.context.getResources().getDimension(R.dimen.theme_item_list_padding_start_end);
		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		// The shorter side, less the decoration's padding and a half per column, keeps cells the
		// same size in both orientations: 1080x2340 px, padding 24 and 3 columns give 324 px.
		int screenSize = Math.min(metrics.widthPixels, metrics.heightPixels) - columns * (padding + (padding >> 1));
		// Integer division drops any remainder pixels.
		this.itemSize = screenSize / columns;
		// The edge spacing is the full padding and the inner spacing is half of it, e.g. 24 and 12
		// px.
		this.itemDecoration = new GridItemDecoration(columns, padding, padding >> 1);
	}

	public final RecyclerView.ItemDecoration getItemDecoration() {
		return itemDecoration;
	}

	public final GridLayoutManager getLayoutManager() {
		return layoutManager;
	}

	/**
	 * 释放数据
	 */
	public final void release() {
		inflater = null;
		for (WallpaperItem2 item : items) {
			item.recycle();
		}
		items.clear();
		items = null;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new WallpaperViewHolder(inflater.inflate(R.layout.wallpaper_each_categroy_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
		ViewGroup.LayoutParams layoutParams = wallpaperViewHolder.itemView.getLayoutParams();
		// Cells are forced square at itemSize; a view without layout params keeps its inflated
		// size.
		if (layoutParams != null) {
			layoutParams.width = itemSize;
			layoutParams.height = itemSize;
		}
		WallpaperItem2 wallpaper = items.get(position);
		Glide.with(context).load(wallpaper.thumbnailUrl)
				.placeholder(new PlaceholderDrawable(wallpaperViewHolder.image))
				.into(wallpaperViewHolder.image);
		// The tag and the click listener both carry the wallpaper bound at this position.
		wallpaperViewHolder.itemView.setTag(wallpaper);
		wallpaperViewHolder.itemView.setOnClickListener(new ThemeItemClickListener(this, wallpaper));
	}

	@Override
	public int getItemCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	static final class GridItemDecoration extends RecyclerView.ItemDecoration {
		final int edgeSpacing;
		final int halfSpacing;
		final int spanCount;

		GridItemDecoration(int spanCount, int edgeSpacing, int halfSpacing) {
			this.spanCount = spanCount;
			this.edgeSpacing = edgeSpacing;
			this.halfSpacing = halfSpacing;
		}

		/**
		 * Items in column 0 get the full edge gap on the left and half a gap on the right. Every
		 * other column gets half a gap on the left and the full edge gap on the right. The first
		 * row gets no top gap and later rows get half a gap. With 3 columns and padding 24,
		 * position 4 gets left 12, top 12, right 24 and bottom 12.
		 */
		public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int itemPosition = parent.getChildAdapterPosition(view);
			if (itemPosition % spanCount == 0) {
				outRect.set(edgeSpacing, itemPosition < spanCount ? 0 : halfSpacing, halfSpacing, halfSpacing);
				return;
			}
			outRect.set(halfSpacing, itemPosition < spanCount ? 0 : halfSpacing, edgeSpacing, halfSpacing);
		}
	}

	static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
		RoundImageView image;

		public WallpaperViewHolder(@NonNull View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.wallpaperitem);
		}
	}
}
