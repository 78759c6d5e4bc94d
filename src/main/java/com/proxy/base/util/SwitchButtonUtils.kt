/*
 * Styles SwitchButton views from a chosen root (activity content, fragment view or any ViewGroup)
 * by walking the view tree depth-first and applying fixed default colors and shape to each switch
 * found. Color helpers parse hex strings into ints and build a checked/unchecked track
 * ColorStateList. Shape values are given in dp and converted to pixels with the screen density.
 * ColorConfig, StyleConfig and Presets bundle these values for applyConfig.
 */
package com.proxy.base.util

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kyleduo.switchbutton.SwitchButton

/**
 * SwitchButton 工具扩展函数
 *
 * 提供快捷的 SwitchButton 配置方法
 */
object SwitchButtonUtils {

    /**
     * 为页面中所有 SwitchButton 应用统一样式
     */
    fun Activity.setupAllSwitchButtons() {
        // Only views under the content container are searched, so call this after setContentView;
        // switches added later are not styled.
        findViewById<ViewGroup>(android.R.id.content)
            ?.setupAllSwitchButtons()
    }

    /**
     * 为 Fragment 中所有 SwitchButton 应用统一样式
     */
    fun Fragment.setupAllSwitchButtons() {
        // Does nothing if the fragment has no view yet or has lost it, or if its root view is not
        // a ViewGroup.
        view?.let { (it as? ViewGroup)?.setupAllSwitchButtons() }
    }

    /**
     * 为 ViewGroup 中所有 SwitchButton 应用统一样式
     * 递归查找所有 SwitchButton 并配置
     */
    fun ViewGroup.setupAllSwitchButtons() {
        // Overwrites any colors or shape set in XML with the defaults from setColors().
        findAllSwitchButtons().forEach { it.setColors() }
    }

    /**
     * 递归查找所有 SwitchButton
     */
    private fun ViewGroup.findAllSwitchButtons(): List<SwitchButton> {
        // Child order is kept, so switches come back in depth-first layout order. The SwitchButton
        // branch is checked first, so a matched view is added and not searched further.
        val result = mutableListOf<SwitchButton>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when (child) {
                is SwitchButton -> result.add(child)
                is ViewGroup -> result.addAll(child.findAllSwitchButtons())
            }
        }
        return result
    }

    // ==================== 颜色配置 ====================

    /**
     * 应用默认颜色与形状
     */
    fun SwitchButton.setColors() {
        // String literals select the hex overload. The checked color here differs from
        // setStandardStyle's #6782FF.
        this.setColors("#FFFFFF", "#DEDEE6", "#26BFA4")
        // At density 3.0 this gives a 40.5px thumb radius, a 54px track radius and a 6px margin on
        // every side.
        this.setShape(13.5f, 18f, 2f)
    }

    /**
     * 设置 SwitchButton 颜色（使用十六进制）
     * @param thumbColor 滑块颜色
     * @param uncheckedColor 未选中轨道颜色
     * @param checkedColor 选中轨道颜色
     */
    fun SwitchButton.setColors(
        thumbColor: String,
        uncheckedColor: String,
        checkedColor: String
    ) {
        // Color.parseColor throws IllegalArgumentException for an unknown string, so a bad hex
        // value fails here before any color is set.
        this.setColors(
            Color.parseColor(thumbColor),
            Color.parseColor(uncheckedColor),
            Color.parseColor(checkedColor)
        )
    }

    /**
     * 设置 SwitchButton 颜色（使用 Color Int）
     * @param thumbColor 滑块颜色
     * @param uncheckedColor 未选中轨道颜色
     * @param checkedColor 选中轨道颜色
     */
    fun SwitchButton.setColors(
        thumbColor: Int,
        uncheckedColor: Int,
        checkedColor: Int
    ) {
        // The thumb gets one color for every state.
        this.setThumbColor(ColorStateList.valueOf(thumbColor))
        // A ColorStateList uses the first state set that matches, so the checked entry must come
        // before the not-checked (-state_checked) entry.
        this.setBackColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(checkedColor, uncheckedColor)
            )
        )
    }

    /**
     * 预定义的标准样式
     * 未选中: #DEDEE6, 选中: #6782FF
     */
    fun SwitchButton.setStandardStyle() {
        // Only colors change here; shape and animation keep their current values.
        this.setColors(
            thumbColor = "#FFFFFF",
            uncheckedColor = "#DEDEE6",
            checkedColor = "#6782FF"
        )
    }

    /**
     * iOS 风格样式
     */
    fun SwitchButton.setIOSStyle() {
        this.setColors(
            thumbColor = "#FFFFFF",
            uncheckedColor = "#E5E5EA",
            checkedColor = "#34C759"
        )
    }

    /**
     * Material Design 风格样式
     */
    fun SwitchButton.setMaterialStyle() {
        this.setColors(
            thumbColor = "#FFFFFF",
            uncheckedColor = "#BDBDBD",
            checkedColor = "#2196F3"
        )
    }

    // ==================== 形状配置 ====================

    /**
     * 设置 SwitchButton 形状
     * @param thumbRadius 滑块圆角 (dp)
     * @param backRadius 轨道圆角 (dp)
     * @param thumbMargin 滑块边距 (dp)
     */
    fun SwitchButton.setShape(
        thumbRadius: Float,
        backRadius: Float,
        thumbMargin: Float
    ) {
        // Turns dp into px: 18dp at density 2.0 becomes 36px.
        val density = context.resources.displayMetrics.density
        this.thumbRadius = thumbRadius * density
        this.backRadius = backRadius * density
        val marginPx = thumbMargin * density
        this.setThumbMargin(marginPx, marginPx, marginPx, marginPx)
    }

    // ==================== 动画配置 ====================

    /**
     * 设置动画时长
     * @param duration 动画时长 (毫秒)
     */
    fun SwitchButton.setAnimationDuration(duration: Long) {
        // The value is passed through without any range check.
        this.animationDuration = duration
    }

    // ==================== 快捷配置 ====================

    /**
     * 一站式配置 SwitchButton
     */
    fun SwitchButton.configureSwitch(
        thumbColor: String,
        uncheckedColor: String,
        checkedColor: String,
        thumbRadius: Float,
        backRadius: Float,
        thumbMargin: Float,
        animDuration: Long
    ) {
        // Colors are parsed first, so an invalid color string throws before shape or duration are
        // changed.
        this.setColors(thumbColor, uncheckedColor, checkedColor)
        this.setShape(thumbRadius, backRadius, thumbMargin)
        this.setAnimationDuration(animDuration)
    }

    /**
     * 应用配置对象
     */
    fun SwitchButton.applyConfig(colorConfig: ColorConfig, styleConfig: StyleConfig? = null) {
        // Without a styleConfig only the colors change. The Presets values can be passed as
        // colorConfig.
        this.setColors(colorConfig.thumbColor, colorConfig.uncheckedColor, colorConfig.checkedColor)
        styleConfig?.let {
            this.setShape(it.thumbRadius, it.backRadius, it.thumbMargin)
            this.setAnimationDuration(it.animDuration)
        }
    }

    // ==================== 配置数据类 ====================

    data class ColorConfig(
        val thumbColor: String,
        val uncheckedColor: String,
        val checkedColor: String
    )

    /**
     * animDuration defaults to 250 ms when not given.
     */
    data class StyleConfig(
        val thumbRadius: Float,
        val backRadius: Float,
        val thumbMargin: Float,
        val animDuration: Long = 250L
    )

    // ==================== 预定义配置 ====================

    object Presets {
        /** 标准风格 */
        val STANDARD = ColorConfig("#FFFFFF", "#DEDEE6", "#6782FF")

        /** iOS 风格 */
        val IOS = ColorConfig("#FFFFFF", "#E5E5EA", "#34C759")

        /** Material Design 风格 */
        val MATERIAL = ColorConfig("#FFFFFF", "#BDBDBD", "#2196F3")

        /** 深色模式风格 */
        val DARK_MODE = ColorConfig("#2C2C2E", "#48484A", "#0A84FF")
    }
}
