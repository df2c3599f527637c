/*
 * Each static helper wraps a single Android or Material call: it builds a ResourcesLoader, an
 * UninitializedPropertyMapException or a TracingConfig.Builder, reads an AppBarLayout's
 * foreground, or sets an AppBarLayout's keyboard-navigation-cluster flag or a BottomAppBar's
 * outline shadow colors. The helpers keep no state, so they can be called in any order.
 */
package com.bytedance.ads.convert.flat.a

import android.content.res.loader.ResourcesLoader
import android.graphics.drawable.Drawable
import android.view.inspector.InspectionCompanion
import android.webkit.TracingConfig
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar

object `h$$ExternalSyntheticApiModelOutline0` {

    @JvmStatic
    fun m(): ResourcesLoader = ResourcesLoader()

    @JvmStatic
    fun m(receiver: AppBarLayout): Drawable? = receiver.foreground

    @JvmStatic
    fun m_2(): InspectionCompanion.UninitializedPropertyMapException = InspectionCompanion.UninitializedPropertyMapException()

    @JvmStatic
    fun m_3(): TracingConfig.Builder = TracingConfig.Builder()

    // Intentionally does nothing.
    @JvmStatic
    fun m_4() { }

    @JvmStatic
    fun m(receiver: AppBarLayout, value: Boolean) { receiver.setKeyboardNavigationCluster(value) }

    /**
     * The color is an ARGB int; the ambient and the spot shadow colors are set by separate
     * helpers, this one and m$1.
     */
    @JvmStatic
    fun m(receiver: BottomAppBar, color: Int) { receiver.setOutlineAmbientShadowColor(color) }

    @JvmStatic
    fun `m$1`(receiver: BottomAppBar, color: Int) { receiver.setOutlineSpotShadowColor(color) }
}
