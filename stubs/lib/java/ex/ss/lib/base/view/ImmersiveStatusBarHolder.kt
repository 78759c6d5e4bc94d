// Stand-in for ex.ss.lib's ImmersiveStatusBarHolder: a view as tall as the status bar's inset.
package ex.ss.lib.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ImmersiveStatusBarHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = rootWindowInsets?.systemWindowInsetTop ?: 0
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }
}
