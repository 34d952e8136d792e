// Stand-in for the fragment viewBinding delegate library
// (com.zhuinden:fragmentviewbindingdelegate-kt), which no registry here serves. Written from the
// app's callers only: `by viewBinding(XBinding::bind)`, `by viewBinding { XBinding.bind(it) }`
// and the no-argument `val b: XBinding by viewBinding()`.
package com.zhuinden.fragmentviewbindingdelegatekt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with [bind] on first read and keeps that binding until the fragment's
 * view is destroyed; the next read after a new view is created binds that view. Reading while the
 * fragment has no view throws IllegalStateException.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        // Watch each view lifecycle the fragment gets, so the binding is dropped with its view.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
                viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                binding = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = fragment.view
            ?: throw IllegalStateException("${property.name} read while ${fragment.javaClass.simpleName} has no view")
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        if (!viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("${property.name} read after the view of ${fragment.javaClass.simpleName} was destroyed")
        }
        return bind(view).also { binding = it }
    }
}

/** `private val binding by viewBinding(XBinding::bind)` */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * `private val binding: XBinding by viewBinding()`: the binding class is taken from the declared
 * type, and its static `bind(View)` is called through reflection.
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> {
    val bindMethod = T::class.java.getMethod("bind", View::class.java)
    return FragmentViewBindingDelegate(this) { view -> T::class.java.cast(bindMethod.invoke(null, view))!! }
}
