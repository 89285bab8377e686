/*
 * Redraws every row of the fragment's adapter with notifyDataSetChanged each time it runs.
 */
package themeconfig

class RefreshRunnable(private val fragment: ThemePreviewConfigFragment) : Runnable {
    override fun run() {
        fragment.adapter.notifyDataSetChanged()
    }
}
