/*
 * Pages through a list of ImageViews that already exist: each page's view is the list element
 * itself, added on instantiate and removed on destroy, with views matched to pages by identity.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

class ImagePagerAdapter(private val images: List<*>) : PagerAdapter() {
    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every element must be an ImageView, and the same instance is added again if its page is
        // rebuilt.
        val imageView = images[position] as ImageView
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(images[position] as View)
    }
}
