package com.albevex.ppmdm.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates [layoutId], binds it through the binding class named as B, then calls initData and,
 * after it, initView.
 */
abstract class EngineFragment<B : ViewBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    lateinit var binding: B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = bindView(javaClass, view)
        initData()
        initView()
    }

    abstract fun initData()

    abstract fun initView()
}
