/*
 * Gives a solid light-grey ColorDrawable, built from either a context or a view.
 */
package drawable

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View

/** What an image shows while it loads or when it can't: plain light grey. */
class PlaceholderDrawable(context: Context?) : ColorDrawable(0xFFDDDDDD.toInt()) {
    constructor(view: View) : this(view.context)
}
