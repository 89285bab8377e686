/*
 * Copies a tapped suggestion's text into the search field of ThemeSearchMainActivity.
 */
package app.theme.click

import android.view.View
import android.widget.TextView
import com.launcher.theme.store.ThemeSearchMainActivity

class SearchSuggestionClickListener(
    private val activity: ThemeSearchMainActivity,
    private val textView: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.searchEdit.setText(textView.text)
        // Puts the caret at the end; for example, text "cat" gives selection 3.
        activity.binding.searchEdit.setSelection(textView.text.length)
        activity.binding.searchEdit.requestFocus()
    }
}
