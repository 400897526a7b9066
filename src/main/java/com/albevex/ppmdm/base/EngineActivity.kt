package com.albevex.ppmdm.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Shows [layoutId], binds it through the binding class named as B, then calls initData and,
 * after it, initView.
 */
abstract class EngineActivity<B : ViewBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        binding = bindView(javaClass, findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        initData()
        initView()
    }

    abstract fun initData()

    abstract fun initView()
}

/**
 * Calls the static bind(View) of the binding class that [owner] gives its Engine base class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B : ViewBinding> bindView(owner: Class<*>, view: View): B {
    var type = owner
    while (type.genericSuperclass !is ParameterizedType) type = type.superclass
    val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as B
}
