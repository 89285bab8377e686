/*
 * Builds a theme-preview settings screen. onCreateView inflates the layout and copies preview
 * items from ThemePreviewActivity into themeItems. It builds the icon-shape list (theme-derived
 * entries or one default entry, then fixed built-in shapes) and restores the scale bar, stroke
 * group and all-apps radio state from the shared ThemeUtil. ThemeAdapter shows the previews in a
 * 4-column grid, and ShapeAdapter shows one page of up to eight shapes for the shape pager. Radio
 * or scale changes write to themeUtil and call updateThemeConfig, which rebuilds preview bitmaps
 * off the main thread and then posts a refresh to the UI thread.
 */
package themeconfig

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.ThemePreviewActivity
import com.model.x.launcher.R
import data.ThemeDetailView
import themedata.ThemeItem
import listeners.ClickListener
import app.theme.click.MultiActionClickListener
import themeutil.ThemeHelper
import themeutil.ThemeUtil
import shapeutil.ShapeNames
import iconshape.ShapeType
import databinding.IconShapeItemBinding
import databinding.ThemePreviewConfigBinding
import databinding.ThemePreviewItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The fragment itself handles allAppsGroup changes; stroke changes, button clicks and pager
 * changes go to separate listener classes that are handed this fragment.
 */
class ThemePreviewConfigFragment() : Fragment(), RadioGroup.OnCheckedChangeListener {

    /**
     * The caller's themeUtil; a fragment that the system recreates builds its own in onCreate.
     */
    constructor(detailView: ThemeDetailView, themeUtil: ThemeUtil) : this() {
        // Setting themeUtil here makes the isInitialized check in onCreate skip building a new
        // one.
        this.themeUtil = themeUtil
    }

    companion object {
        /**
         * Initial selectedIndex, pointing at the first shape item until onCreateView restores the
         * saved or current shape.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Index into the whole shapeItems list, not into a page; ShapeAdapter compares it with
     * position plus the page offset.
     */
    var selectedIndex: Int = DEFAULT_VALUE
    lateinit var binding: ThemePreviewConfigBinding
    lateinit var adapter: ThemeAdapter
    lateinit var themeUtil: ThemeUtil
    /**
     * Set by ShapeAdapter to the bound button whose index equals selectedIndex.
     */
    var selectedButton: CompoundButton? = null
    /**
     * updateThemeConfig launches its bitmap work from this scope on Dispatchers.Default.
     */
    private val coroutineScope = MainScope()
    val themeItems = ArrayList<ThemeItem>()
    val shapeItems = ArrayList<ShapeItem>()
    /**
     * Assigned in onCreate; both adapters size their cells from widthPixels, so it must be set
     * before any binding.
     */
    lateinit var dm: DisplayMetrics
    private val shapeAdapter = ShapeAdapter()
    /**
     * rowCount times columnCount gives eight shapes per pager page; this product drives the page
     * count, the page offset and ShapeAdapter's item count.
     */
    val rowCount: Int = 2
    val columnCount: Int = 4
    /**
     * Last scale taken from the seek bar: progress p maps to 1 + (p - 20) / 100, so p = 20 gives
     * 1.0.
     */
    var scale = 1.0f

    /**
     * One shape choice: either a built-in shape with an icon resource and a key, or a theme entry
     * carrying a drawable and its match bean.
     */
    class ShapeItem {
        var title: String = ""
        var iconRes = 0
        var drawable: Drawable? = null
        var shapeKey: String = ""
        var theme: ThemeUtil.ThemeMatchBean? = null

        constructor(title: String, res: Int, key: String) {
            this.title = title
            this.iconRes = res
            this.shapeKey = key
        }

        /**
         * Theme entries use this form, so their shapeKey stays empty and can never equal a name
         * from ShapeNames.nameOf in the selection search.
         */
        constructor(title: String, drawable: Drawable?) {
            this.title = title
            this.drawable = drawable
            this.shapeKey = ""
        }

    }

    class ThemeViewHolder(val binding: ThemePreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ShapeViewHolder(val binding: IconShapeItemBinding) : RecyclerView.ViewHolder(binding.root)

    class PageViewHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Must run before onCreateView, because both adapters read dm.
         */
        dm = this.resources.displayMetrics
        /**
         * Builds a ThemeUtil only when the secondary constructor did not supply one, for example
         * after the system recreates the fragment.
         */
        if (!::themeUtil.isInitialized) themeUtil = ThemeUtil(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ThemePreviewConfigBinding>(
            inflater, R.layout.theme_preview_config_layout, container, false)
        // The top value is replaced by the status bar height so the content starts below the
        // status bar.
        val left = binding.container.left
        val top = ThemeHelper.getStatusBarHeight(getActivity())
        val right = binding.container.right
        val bottom = binding.container.bottom
        binding.container.setPadding(left, top, right, bottom)

        // Both lists are fields that outlive the view, so they are cleared first to keep a
        // recreated view from duplicating entries.
        themeItems.clear()
        shapeItems.clear()
        if (ThemePreviewActivity.previewItems().size > 0) {
            val previewItems = ThemePreviewActivity.previewItems()
            themeItems.addAll(previewItems)
        }

        //init icon scale seek bar
        binding.iconScale.progress = (themeUtil.iconScale * 100 - 80).toInt()
        // The seek bar progress set just above inverts the scale mapping used in
        // onStopTrackingTouch: a scale of 1.0 gives 100 - 80 = 20. shapeType is captured here and
        // checked at the end to decide whether the controls are enabled.
        val shapeType = themeUtil.shapeType


        // The adapter supplies its own layout manager and item decoration, and both are registered
        // together with it.
        adapter = ThemeAdapter(requireContext())
        binding.previewList.adapter = adapter
        binding.previewList.setLayoutManager(adapter.layoutManager)
        binding.previewList.addItemDecoration(adapter.itemDecoration)

        // An empty string disables every stroke and all-apps control; they are enabled again near
        // the end only when a non-default shape is active.
        setControlsEnabled("")
        // The check happens before any listener is attached, so it fires no onCheckedChanged; the
        // shape-radio block below may overwrite it.
        binding.coverByTheme.isChecked = true
        val beans = themeUtil.themeMatchBeans
        // Theme entries come first, titled Theme1, Theme2 and so on, and each keeps its bean. With
        // no beans, a single "Default Shape" item with an empty key takes index 0. Built-in shapes
        // always follow.
        val hasBeans = !beans.isEmpty()
        if (hasBeans) {
            for (i in beans.indices) {
                val title = "Theme" + (i + 1)
                shapeItems.add(ShapeItem(title, beans[i].drawable))
                shapeItems[shapeItems.size - 1].theme = beans[i]
            }
        } else {
            shapeItems.add(ShapeItem("Default Shape", R.drawable.ic_none, ""))
        }

        // Built-in shapes are added in a fixed order; their keys are matched against
        // ShapeNames.nameOf(currentShape) below. Their indices shift with the number of beans:
        // with three beans, "square" sits at index 3.
        var title = getString(R.string.icon_shape_square)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_square, "square"))
        title = getString(R.string.icon_shape_round)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_circle, "circle"))
        title = getString(R.string.icon_shape_squircle)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_square_round, "squircle"))
        title = getString(R.string.icon_shape_rounded_square)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_round_square, "round_square"))
        title = getString(R.string.icon_shape_teardrop)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_teardrop, "teardrop"))
        title = getString(R.string.icon_shape_hexagon)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_hexagon, "hexagon"))

        title = getString(R.string.icon_shape_4)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_4, "shape4"))

        title = getString(R.string.icon_shape_amber)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_amber, "amber"))
        title = getString(R.string.icon_shape_stamp)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_stamp, "stamp"))
        title = getString(R.string.icon_shape_octagon)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_octagon, "octagon"))
        title = getString(R.string.icon_shape_lemon)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_lemon, "lemon"))
        title = getString(R.string.icon_shape_hive)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_hive, "hive"))
        title = getString(R.string.icon_shape_round_pentagon)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_round_pentagon, "round_pentagon"))
        title = getString(R.string.icon_shape_round_rectangle)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_round_rectangle, "round_rectangle"))
        title = getString(R.string.icon_shape_heart)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_heart, "heart"))
        title = getString(R.string.icon_shape_star)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_star, "star"))
        title = getString(R.string.icon_shape_1)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_1, "shape1"))
        title = getString(R.string.icon_shape_2)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_2, "shape2"))
        title = getString(R.string.icon_shape_3)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_3, "shape3"))
        title = getString(R.string.icon_shape_5)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_5, "shape5"))
        title = getString(R.string.icon_shape_6)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_6, "shape6"))
        title = getString(R.string.icon_shape_7)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_7, "shape7"))
        title = getString(R.string.icon_shape_8)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_8, "shape8"))
        title = getString(R.string.icon_shape_9)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_9, "shape9"))
        title = getString(R.string.icon_shape_10)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_10, "shape10"))
        title = getString(R.string.icon_shape_11)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_11, "shape11"))
        title = getString(R.string.icon_shape_12)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_12, "shape12"))
        title = getString(R.string.icon_shape_13)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_13, "shape13"))
        title = getString(R.string.icon_shape_14)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_14, "shape14"))
        title = getString(R.string.icon_shape_15)
        shapeItems.add(ShapeItem(title, R.drawable.ic_adaptive_shape_15, "shape15"))

        //find the index of the current shape
        val currentShape = themeUtil.shapeType
        // A positive saved index wins, and with no shape or a DEFAULT shape the saved index is
        // used even when it is 0. Otherwise the list is searched by key and the last match is
        // kept; if nothing matches, selectedIndex keeps its previous value.
        if ((themeUtil.savedShapeIndex > 0) || (currentShape == null || currentShape == ShapeType.DEFAULT)) {
            selectedIndex = themeUtil.savedShapeIndex
        } else {
            val shapeKey = ShapeNames.nameOf(currentShape)
            for (item in shapeItems) {
                if (item.shapeKey == shapeKey) {
                    selectedIndex = shapeItems.indexOf(item)
                }
            }
        }

        val pageAdapter = PageAdapter(this)
        binding.shapePager.adapter = pageAdapter
        // Ceiling division over eight items per page. With no beans there are 31 items: 31 / 8 = 3
        // with a remainder of 7, giving 4 pages.
        var pageCount = shapeItems.size / (columnCount * rowCount)
        if (shapeItems.size % (columnCount * rowCount) > 0) {
            pageCount++
        }
        // One indicator image is added per page; the page-change callback is handed the same
        // pageCount.
        for (i in 0..<pageCount) {
            val page = ImageView(activity)
            binding.pageIndicators.addView(page)
            page.setImageResource(R.drawable.theme_shape_page_indicator_selector)
        }
        binding.shapePager.registerOnPageChangeCallback(ShapePageChangeCallback(pageCount, this))

        //update stroke radio button
        if (themeUtil.isAutoFit) {
            binding.strokeGroup.check(R.id.stroke_auto_fit)
        } else if (themeUtil.strokeColor == Color.TRANSPARENT) {
            binding.strokeGroup.check(R.id.none)
        } else if (themeUtil.strokeColor == Color.argb(136, 255, 255, 255)) {
            binding.strokeGroup.check(R.id.translucent)
        } else if (themeUtil.strokeColor == Color.WHITE) {
            binding.strokeGroup.check(R.id.stroke_white)
        } else {
            binding.strokeGroup.check(R.id.stroke_more)
        }
        //update shape radio
        if (themeUtil.isCustomShape) {
            binding.allAppsRadio.setChecked(true)
        } else {
            binding.coverByTheme.setChecked(true)
        }

        //set listeners
        binding.allAppsGroup.setOnCheckedChangeListener(this)
        binding.strokeGroup.setOnCheckedChangeListener(ThemeCheckedChangeListener(this))

        binding.strokeMore.setOnClickListener(
            ClickListener(this, 2)
        )

        binding.back.setOnClickListener(
            MultiActionClickListener(this, 1)
        )

        // A null or DEFAULT shape leaves the controls disabled from the earlier call; any other
        // shape passes a non-empty string, which enables them.
        if ((shapeType != ShapeType.DEFAULT) && (shapeType != null)) {
            setControlsEnabled("hasShape")
        }

        // The scale is applied only when the thumb is released, so dragging does not rebuild every
        // preview at each progress step.
        binding.iconScale.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Example: progress 35 gives 1 + 15 / 100 = 1.15, and progress 0 gives 0.8.
                scale = (1 + (seekBar.progress - 20) / 100.0f)
                themeUtil.iconScale = scale
                updateThemeConfig()
            }
        })

        return binding.getRoot()
    }

    /**
     * Only whether the string is empty matters: any non-empty value enables all eleven views, and
     * an empty one disables them.
     */
    fun setControlsEnabled(shapeString: String) {
        if (shapeString.length > 0) {
            binding.allAppsGroup.isEnabled = true
            binding.strokeGroup.isEnabled = true
            binding.allAppsRadio.isEnabled = true
            binding.coverByTheme.isEnabled = true
            binding.strokeAutoFit.isEnabled = true
            binding.strokeWhite.isEnabled = true
            binding.strokeTranslucent.isEnabled = true
            binding.strokeNone.isEnabled = true
            binding.strokeMore.isEnabled = true
            binding.strokeTitle.isEnabled = true
            binding.allAppsTitle.isEnabled = true
        } else {
            binding.allAppsGroup.isEnabled = false
            binding.strokeGroup.isEnabled = false
            binding.allAppsRadio.isEnabled = false
            binding.coverByTheme.isEnabled = false
            binding.strokeAutoFit.isEnabled = false
            binding.strokeWhite.isEnabled = false
            binding.strokeTranslucent.isEnabled = false
            binding.strokeNone.isEnabled = false
            binding.strokeMore.isEnabled = false
            binding.strokeTitle.isEnabled = false
            binding.allAppsTitle.isEnabled = false
        }
    }


    fun updateThemeConfig() {
        // Each preview is rebuilt from the item's original bitmap rather than its last preview, so
        // repeated changes do not stack effects. Items without a source bitmap keep their old
        // preview.
        val job = coroutineScope.launch(Dispatchers.Default) {
            for (item in themeItems) {
                val bitmap = item.bitmap
                if (bitmap != null) {
                    item.previewBitmap = ThemeHelper.getBitmap(
                        themeUtil.getShapedDrawable(getActivity(), BitmapDrawable(bitmap), item.title, item.shapeKey), getActivity())
                }
            }
        }
        // This runs when the job ends for any reason; the refresh is posted to the UI thread only
        // while an activity is attached.
        job.invokeOnCompletion {
            activity?.runOnUiThread(RefreshRunnable(this))
        }
    }


    /**
     * Ids other than these two change nothing in themeUtil but still trigger a refresh.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.all_apps_radio) {
            themeUtil.setAllAppsIcon(true)
        } else if (checkedId == R.id.cover_by_theme) {
            themeUtil.setAllAppsIcon(false)
        }
        updateThemeConfig()
    }

    inner class ThemeAdapter(private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val itemDecoration: RecyclerView.ItemDecoration = ItemOffsetDecoration()
        /**
         * The layout is reversed, so the grid fills from the bottom upward across four spans.
         */
        val layoutManager: GridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, true)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ThemePreviewItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.theme_preview_item,
                parent,
                false)
            return ThemeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ThemeViewHolder
            val params = viewHolder.itemView.layoutParams
            // Cells are square, a quarter of 90% of the screen width; on a 1080 px screen that is
            // 243 px.
            params.width = ((0.9 * dm.widthPixels) / 4).toInt()
            params.height = ((0.9 * dm.widthPixels) / 4).toInt()
            viewHolder.itemView.layoutParams = params

            val item = themeItems[position]
            viewHolder.binding.title.text = item.title
            viewHolder.binding.icon.setImageBitmap(if (item.previewBitmap != null) item.previewBitmap else item.bitmap)
        }

        override fun getItemCount(): Int {
            return themeItems.size
        }

        private inner class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                val itemPosition = parent.getChildLayoutPosition(view)
                // Only positions 4 through 7, the second row of the grid, get a 10 px top offset
                // and a bottom offset of 10% of the screen width, which is 108 px on a 1080 px
                // screen.
                val space = (0.1 * (dm.widthPixels)).toInt()

                if (itemPosition >= 4 && itemPosition < 8) {
                    outRect.set(0, 10, 0, space)
                }
            }
        }
    }

    inner class ShapeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Current pager page; binding uses it to map positions to shapeItems indices, so setPage
         * must be called before the page binds.
         */
        private var page = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: IconShapeItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.icon_shape_item,
                parent,
                false)
            return ShapeViewHolder(binding)
        }

        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ShapeViewHolder
            val params = viewHolder.itemView.layoutParams
            params.width = ((0.9 * dm.widthPixels) / 4).toInt()
            // Cells are 10% taller than they are wide, leaving room for the title under the icon.
            params.height = (1.1f * params.width).toInt()

            viewHolder.itemView.layoutParams = params
            // The offset is eight times the page number; on page 2, position 3 maps to index 19.
            val offset = rowCount * (columnCount * page)
            val index = position + offset
            viewHolder.binding.shapeButton.text = shapeItems[index].title
            // A match also records the button in selectedButton.
            if (index == selectedIndex) {
                viewHolder.binding.shapeButton.setChecked(true)
                selectedButton = viewHolder.binding.shapeButton
            }

            // Icon source in order of preference: the item's own drawable, then its resource icon,
            // then the launcher icon.
            var drawable = shapeItems[index].drawable
            if (drawable == null && shapeItems[index].iconRes > 0) {
                drawable = AppCompatResources.getDrawable(context!!, shapeItems[index].iconRes)
            }
            if (drawable == null) {
                drawable = resources.getDrawable(R.drawable.ic_launcher)
            }
            // setCompoundDrawables draws with the bounds exactly as set, so the icon is sized here
            // to 45% of the cell width.
            drawable!!.setBounds(0, 0, (params.width * 0.45).toInt(), (params.width * 0.45).toInt())
            viewHolder.binding.shapeButton.setCompoundDrawables(null, drawable, null, null)

            // The tag carries the ShapeItem, and the listener receives both offset and position,
            // so it can recover the shapeItems index.
            viewHolder.binding.shapeButton.setTag(shapeItems[index])
            viewHolder.binding.shapeButton.setOnCheckedChangeListener(
                ShapeCheckedListener(this, this@ThemePreviewConfigFragment, offset, position)
            )
        }

        fun setPage(page: Int) {
            this.page = page
        }

        override fun getItemCount(): Int {
            // Full pages show eight items and the last page shows the remainder: with 31 items,
            // page 3 gives min(8, 31 - 24) = 7.
            return Math.min(columnCount * rowCount, shapeItems.size - columnCount * rowCount * page)
        }
    }
}
