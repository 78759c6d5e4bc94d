// Stands in for ex.ss.lib.base.fragment.BaseFragment: a Fragment showing its ViewBinding.
package ex.ss.lib.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Once the view exists: initialize, then initView, then initData. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    abstract val binding: VB

    abstract fun initialize()

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        initView()
        initData()
    }
}
