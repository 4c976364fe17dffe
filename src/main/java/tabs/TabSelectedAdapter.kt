package tabs

import com.google.android.material.tabs.TabLayout
import ui.ExploreFragment

/**
 * Explore's category tabs: a selected tab shows the prompts whose category is the tab's text.
 */
class TabSelectedAdapter(val fragment: ExploreFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val category = tab.text.toString()
        fragment.showPrompts(ArrayList(fragment.promptList.filter { it.categoryName == category }))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
