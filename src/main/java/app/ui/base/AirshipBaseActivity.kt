/*
 * Sends content-view, menu, configuration and lifecycle calls to a delegate held in DelegateHolder
 * when one exists, and to the FragmentActivity behaviour otherwise. onCreate decides once whether
 * to build that delegate. The class probe result is cached in the companion field, and a delegate
 * is created only when the probe succeeded and the current theme gives colorPrimary a value.
 * Content-view and menu calls are replaced entirely by the delegate. The lifecycle callbacks run
 * the superclass first and then notify the delegate, except onCreate, which sets up the delegate
 * before calling super.
 */
package app.ui.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

abstract class AirshipBaseActivity : FragmentActivity() {

    companion object {
        /**
         * Null until the first onCreate, then fixed; being in the companion, one probe result
         * serves every instance of every subclass.
         */
        var materialAvailable: Boolean? = null
    }

    /**
     * Non-null only after onCreate created it, and then each override below forwards to it instead
     * of to super.
     */
    var delegate: DelegateHolder? = null

    final override fun setContentView(@LayoutRes layoutResID: Int) {
        if (delegate != null) {
            delegate!!.impl.w(layoutResID)
        } else {
            super.setContentView(layoutResID)
        }
    }

    override fun setContentView(view: View) {
        if (delegate != null) {
            delegate!!.impl.x(view)
        } else {
            super.setContentView(view)
        }
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        if (delegate != null) {
            delegate!!.impl.y(view, params)
        } else {
            super.setContentView(view, params)
        }
    }

    final override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        if (delegate != null) {
            delegate!!.impl.c(view, params)
        } else {
            super.addContentView(view, params)
        }
    }

    final override fun getMenuInflater(): MenuInflater {
        return if (delegate != null) {
            delegate!!.impl.i()
        } else {
            super.getMenuInflater()
        }
    }

    final override fun invalidateOptionsMenu() {
        if (delegate != null) {
            delegate!!.impl.l()
        } else {
            super.invalidateOptionsMenu()
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (delegate != null) {
            delegate!!.impl.n(newConfig)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (materialAvailable == null) {
            // Reading a static field of the delegate class fails when that class is not on the classpath
            try {
                j.e_2.a
                materialAvailable = true
            } catch (e: ClassNotFoundException) {
                materialAvailable = false
            } catch (e: NoClassDefFoundError) {
                materialAvailable = false
            }
        }

        var bootstrapWithMaterial = false
        if (materialAvailable != null && materialAvailable == true) {
            // getIdentifier returns 0 when no colorPrimary attribute is declared, which skips the
            // theme check. hasValue(0) tells whether the current theme sets it, and recycle
            // returns the TypedArray for reuse.
            val id = resources.getIdentifier("colorPrimary", "attr", packageName)
            if(id != 0) {
                val holderArray = obtainStyledAttributes(intArrayOf(id))
                bootstrapWithMaterial = holderArray.hasValue(0)
                holderArray.recycle()
            }
        }
        // A delegate is built only when both checks pass; otherwise each override falls through to
        // the superclass.
        if(bootstrapWithMaterial) {
            delegate = DelegateHolder()
            j.e_2.a
            delegate!!.impl = j.f_2(this, null, null, this)
        }

        if (delegate != null) {
            delegate!!.impl.k()
            delegate!!.impl.o()
        }

        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        super.onDestroy()

        if (delegate != null) {
            delegate!!.impl.p()
        }
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (delegate != null) {
            delegate!!.impl.M()
        }
    }

    public final override fun onPostResume() {
        super.onPostResume()
        if (delegate != null) {
            delegate!!.impl.r()
        }
    }

    public final override fun onStop() {
        super.onStop()
        if (delegate != null) {
            delegate!!.impl.t()
        }
    }

    public final override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)

        if (delegate != null) {
            delegate!!.impl.B(title)
        }
    }
}
