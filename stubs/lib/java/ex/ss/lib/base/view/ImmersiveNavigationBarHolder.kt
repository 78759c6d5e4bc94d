// Stand-in for ex.ss.lib's ImmersiveNavigationBarHolder: a view as tall as the navigation bar's inset.
package ex.ss.lib.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ImmersiveNavigationBarHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = rootWindowInsets?.systemWindowInsetBottom ?: 0
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }
}
