/*
 * A horizontally scrolling tab strip that builds one TextView per title inside a single
 * LinearLayout child. It draws a full-width underline and a gradient indicator under the selected
 * tab. When tied to a ViewPager, onPageScrolled records the page and the scroll fraction.
 * calcIndicatorRect uses that fraction to slide the indicator toward the next tab, and
 * scrollToCurrentTab uses it to keep the tab centered; onPageSelected restyles the tabs. Tabs come
 * from setTab or setViewPager, and both rebuild through populateTabs; taps either move the pager
 * or notify the OnTagSelectListener.
 */
package com.lordera.qichechaoren.framework.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.ViewPager
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.lordera.qichechaoren.framework.R

open class QccrTabLayout : HorizontalScrollView, ViewPager.OnPageChangeListener {

    /**
     * Paint of a throwaway TextView styled by initResource as the selected tab (mCurrentTab is 0
     * then); addTab measures every title with it, so all cached widths use the selected size and
     * bold.
     */
    var textPaint: TextPaint? = null
    /**
     * Fills the underline; its color is set once in initResource.
     */
    private var mRectPaint: Paint
    /**
     * Replaced in initResource by a left-to-right gradient; onDraw sets its corner radius and
     * bounds on every draw.
     */
    private var mIndicatorDrawable: GradientDrawable
    /**
     * The scroll view's only child; a child's index equals its tab position, which click handling,
     * styling and measuring all rely on.
     */
    private var mTabsContainer: LinearLayout? = null
    /**
     * 当前选中的tab
     */
    private var mCurrentTab: Int = 0

    /**
     * 距离左边的px
     */
    private var mIndicatorMarginLeft: Float = 0.toFloat()
    /**
     * 距离右边的px
     */
    private var mIndicatorMarginRight: Float = 0.toFloat()
    /**
     * Fraction from 0 to 1 of the way from mCurrentTab toward the next tab, as reported by
     * onPageScrolled.
     */
    private var mCurrentPositionOffset = 0f
    /**
     * Last x passed to scrollTo, so repeated scroll callbacks with the same target skip the call.
     */
    private var mLastScrollX: Int = 0
    /**
     * Index whose text was last measured into indicatorWidth; the constructor sets -1 so the first
     * posted measurement always runs.
     */
    private var measureTextPosition: Int = 0
    private var textMinWidth: Int = 0
    /**
     * 判断是否固定宽度
     */
    private var haveIndicatorWidth: Boolean = false
    /**
     * Title widths appended in addTab's posted runnables and cleared by populateTabs; it can be
     * shorter than tabCount until those runnables run, so readers check its size.
     */
    private val textWidths = mutableListOf<Float>()

    private var mContext: Context? = null
    /**
     * Text sizes are in pixels, as returned by getDimension.
     */
    private var textNormalSize: Float = 0.toFloat()
    private var textSelectSize: Float = 0.toFloat()
    private var textNormalColor: Int = 0
    private var textSelectColor: Int = 0
    //下滑线高度
    private var underlineHeight: Float = 0.toFloat()
    //下滑线颜色
    private var underlineColor: Int = 0
    //指示条高度
    private var indicatorHeight: Float = 0.toFloat()
    //指示条宽度
    private var indicatorWidth: Float = 0.toFloat()
    /**
     * Added to the indicator's top in onDraw when both indicator height and width are positive.
     */
    private var indicatorSpacing: Float = 0.toFloat()
    /**
     * Clamped in onDraw to the range 0 to indicatorHeight / 2.
     */
    private var indicatorCornerRadius: Float = 0.toFloat()
    private var isTextBold: Boolean = false
    /**
     * Applied to all four sides of each tab; onDraw also uses it to place the indicator.
     */
    private var tabPadding: Float = 0.toFloat()
    /**
     * Both colors are overwritten by the attribute values in initResource.
     */
    private var indicatorColorStart: Int = 0xffFF6A6A.toInt()
    private var indicatorColorEnd: Int = 0xffFF4040.toInt()

    /**
     * 是否填充view,默认不填充
     */
    private var tabSpaceEqual: Boolean = false
    /**
     * Receives taps only when there is no pager or the tapped page is already current.
     */
    private var selectListener: OnTagSelectListener? = null

    /**
     * Only left and right are set, in container coordinates, without the view's left padding.
     */
    private var mIndicatorRect = Rect()

    /**
     * Interpolated tab span before any fixed indicator width narrows it; scrollToCurrentTab
     * centers on its width.
     */
    private var mTabRect = Rect()

    private var mViewPager: ViewPager? = null
    var tabCount: Int = 0
    private var mTitles: ArrayList<String>? = null


    /**
     * Paint and drawable are created before initResource because it sets the paint color and
     * replaces the drawable.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mIndicatorDrawable = GradientDrawable()
        initResource(context, attrs)
        measureTextPosition = -1
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = height
        val paddingLeft = paddingLeft

        var tabTop = 0
        var tabBottom = height
        // The top and bottom of the selected tab default to the full view height when it has no
        // child at that index.
        if (null != mTabsContainer && mTabsContainer!!.getChildAt(mCurrentTab) != null) {
            tabTop = mTabsContainer!!.getChildAt(mCurrentTab).top
            tabBottom = mTabsContainer!!.getChildAt(mCurrentTab).bottom
        }
        /** draw underline */
        canvas.drawRect(paddingLeft.toFloat(), (height - underlineHeight).toFloat(), (mTabsContainer!!.width + paddingLeft).toFloat(), height.toFloat(), mRectPaint)

        calcIndicatorRect()
        if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
            indicatorCornerRadius = indicatorHeight / 2
        }
        // Example: an indicatorHeight of 9px with a radius of 10px is clamped to 4.5px.
        mIndicatorDrawable.cornerRadius = indicatorCornerRadius

        // paddingLeft is added because mIndicatorRect is in container coordinates.
        val lineLeft = mIndicatorRect.left + paddingLeft + mIndicatorMarginLeft.toInt()

        if (indicatorHeight > 0 && indicatorWidth > 0) {
            // The top is tabTop + tabBottom - 2 * tabPadding + spacing; for example 0 + 120 - 120
            // + 18 places it 18px below the tab's top.
            val y_top = (tabTop + tabBottom - tabPadding.toInt() * 2 + indicatorSpacing.toInt()).toFloat()
            mIndicatorDrawable.setBounds(lineLeft, y_top.toInt(),
                    paddingLeft + mIndicatorRect.right - mIndicatorMarginRight.toInt(), y_top.toInt() + indicatorHeight.toInt())
        } else {
            // Without a positive height and width, the indicator sits flush with the bottom edge
            // of the view.
            mIndicatorDrawable.setBounds(lineLeft, height - indicatorHeight.toInt(),
                    paddingLeft + mIndicatorRect.right - mIndicatorMarginRight.toInt(), height)
        }

        mIndicatorDrawable.draw(canvas)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        mCurrentTab = position
        mCurrentPositionOffset = positionOffset
        // The loop only acts on the entry equal to position.
        for (i in 0 until tabCount) {
            if (i == mCurrentTab) {
                if (!haveIndicatorWidth) {
                    if (textWidths.size > i && textWidths[i] != 0f) {
                        // The indicator is the cached title width minus 8dp; for example 120px at
                        // density 3 becomes 120 - 24 = 96px.
                        indicatorWidth = textWidths[i] - dp2px(mContext!!, 8f).toFloat()
                        scrollToCurrentTab()
                        invalidate()
                    } else {
                        // No cached width yet: measure after the tab is laid out, only once per
                        // index, using the TextView's own current paint.
                        mTabsContainer!!.getChildAt(i).post {
                            if (measureTextPosition != i) {
                                val measureText = (mTabsContainer!!.getChildAt(i) as TextView).paint.measureText((mTabsContainer!!.getChildAt(i) as TextView).text.toString())
                                indicatorWidth = measureText - dp2px(mContext!!, 8f).toFloat()
                                measureTextPosition = i
                            }
                            scrollToCurrentTab()
                            invalidate()
                        }
                    }
                } else {
                    scrollToCurrentTab()
                    invalidate()
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Restyles tabs only; the indicator and scrolling follow onPageScrolled.
     */
    override fun onPageSelected(position: Int) {
        updateTabSelection(position)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState = state
        // The keys match onSaveInstanceState, and the parent's state is unwrapped so
        // HorizontalScrollView receives its own Parcelable.
        if (state is Bundle) {
            mCurrentTab = state.getInt("mCurrentTab")
            superState = state.getParcelable("instanceState")
            // Tab 0 is the default style, so it is skipped; restyling needs the tabs to exist
            // already.
            if (mCurrentTab != 0 && mTabsContainer!!.childCount > 0) {
                updateTabSelection(mCurrentTab)
                scrollToCurrentTab()
            }
        }
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", mCurrentTab)
        return bundle
    }

    fun setCurrentTab(currentTab: Int) {
        mCurrentTab = currentTab
        if (null != mViewPager) {
            // Changing the pager item also drives onPageScrolled and onPageSelected through the
            // listener.
            mViewPager!!.currentItem = currentTab
        }
        // Needs a child at currentTab; the measurement is posted so that it runs after layout.
        mTabsContainer!!.getChildAt(currentTab).post {
            if (measureTextPosition != currentTab) {
                val measureText = (mTabsContainer!!.getChildAt(currentTab) as TextView).paint.measureText((mTabsContainer!!.getChildAt(currentTab) as TextView).text.toString())
                indicatorWidth = measureText - dp2px(mContext!!, 8f).toFloat()
                measureTextPosition = currentTab
            }
            scrollToCurrentTab()
            invalidate()
        }
        for (i in 0 until tabCount) {
            updateTabStyle(i)
        }
    }

    /**
     * Builds tabs without a pager, so clicks go only to the listener.
     */
    fun setTab(titles: Array<String>) {
        mTitles = ArrayList()
        mTitles!!.addAll(titles)
        populateTabs()
        mTabsContainer!!.getChildAt(0).post {
            // Skipped when tab 0 was the last index measured, so indicatorWidth then keeps its
            // earlier value.
            if (measureTextPosition != 0) {
                val measureText = (mTabsContainer!!.getChildAt(0) as TextView).paint.measureText((mTabsContainer!!.getChildAt(0) as TextView).text.toString())
                indicatorWidth = measureText - dp2px(mContext!!, 8f).toFloat()
                measureTextPosition = 0
            }
            scrollToCurrentTab()
            invalidate()
        }
    }

    /**
     * / create tab
     */
    private fun populateTabs() {
        // The container and the width cache are rebuilt from scratch, so repeated calls do not
        // stack tabs.
        mTabsContainer!!.removeAllViews()
        textWidths.clear()
        tabCount = if (mTitles == null) {
            // With no titles, the count comes from the pager's adapter, which must be set.
            mViewPager?.adapter!!.count
        } else {
            mTitles!!.size
        }
        for (i in 0 until tabCount) {
            val textView = TextView(mContext)
            textView.minWidth = textMinWidth
            val title = (if (mTitles == null) mViewPager?.adapter?.getPageTitle(i) else mTitles!![i]).toString()
            // The tab is styled before it is added, so the selected index gets the select color,
            // size and bold from the start.
            updateTabStyles(textView, i)
            addTab(i, title, textView)
        }
    }

    /**
     * 指示器跟随手指滚动，以及container的滚动
     */
    private fun scrollToCurrentTab() {
        if (tabCount <= 0) {
            return
        }
        // The part of the current tab already scrolled past, for example 0.5 * 200 = 100px.
        val offset = (mCurrentPositionOffset * mTabsContainer!!.getChildAt(mCurrentTab).width).toInt()
        /** 当前Tab的left+当前Tab的Width乘以positionOffset */
        var newScrollX = mTabsContainer!!.getChildAt(mCurrentTab).left + offset

        // Only the first tab at rest stays at its own left edge; any other state centers the
        // moving tab.
        if (mCurrentTab > 0 || offset > 0) {
            /** HorizontalScrollView移动到当前tab,并居中 */
            newScrollX -= width / 2 - paddingLeft
            calcIndicatorRect()
            newScrollX += (mTabRect.right - mTabRect.left) / 2
        }

        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX
            /** scrollTo（x,y）  x,y为px单位*/
            scrollTo(newScrollX, 0)
        }
    }

    private fun initResource(context: Context, attrs: AttributeSet?) {
        mContext = context
        //get styles from attrs file
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QccrTabLayout)
        // Defaults: 14sp text, with the selected size following the normal size unless it is set.
        textNormalSize = typedArray.getDimension(R.styleable.QccrTabLayout_textNormalSize, sp2px(context, 14f).toFloat())
        textSelectSize = typedArray.getDimension(R.styleable.QccrTabLayout_textSelectSize, textNormalSize)
        textNormalColor = typedArray.getColor(R.styleable.QccrTabLayout_textNormalColor, Color.GRAY)
        textSelectColor = typedArray.getColor(R.styleable.QccrTabLayout_textSelectColor, Color.BLACK)

        textMinWidth = typedArray.getDimension(R.styleable.QccrTabLayout_textMinWidth, dp2px(context, 20f).toFloat()).toInt()

        underlineHeight = typedArray.getDimension(R.styleable.QccrTabLayout_underLineHeight, dp2px(context, 0.5f).toFloat())
        // -1 marks an unset width; a positive value fixes the indicator width through
        // haveIndicatorWidth.
        indicatorWidth = typedArray.getDimension(R.styleable.QccrTabLayout_indicatorWidth, -1f)
        indicatorHeight = typedArray.getDimension(R.styleable.QccrTabLayout_indicatorHeight, dp2px(context, 3f).toFloat())
        indicatorSpacing = typedArray.getDimension(R.styleable.QccrTabLayout_indicatorSpacing, dp2px(context, 6f).toFloat())
        isTextBold = typedArray.getBoolean(R.styleable.QccrTabLayout_isTextBold, true)
        underlineColor = typedArray.getColor(R.styleable.QccrTabLayout_underlineColor, Color.parseColor("#EEEEEE"))
        indicatorColorStart = typedArray.getColor(R.styleable.QccrTabLayout_indicatorStartColor, 0xffFF7272.toInt())
        indicatorColorEnd = typedArray.getColor(R.styleable.QccrTabLayout_indicatorEndColor, 0xffFF4040.toInt())
        indicatorCornerRadius = typedArray.getDimension(R.styleable.QccrTabLayout_indicatorCornerRadius, 0f)
        tabSpaceEqual = typedArray.getBoolean(R.styleable.QccrTabLayout_tabSpaceEqual, false)
        // Read after tabSpaceEqual because its default depends on it: 5dp for equal tabs,
        // otherwise 20dp.
        tabPadding = typedArray.getDimension(R.styleable.QccrTabLayout_tabPadding, dp2px(context, if (tabSpaceEqual) 5f else 20f).toFloat())
        // Every attribute must be read before recycle.
        typedArray.recycle()

        mRectPaint.color = underlineColor
        //set mIndicatorDrawable colors
        mIndicatorDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(indicatorColorStart, indicatorColorEnd))

        //init TabsContainer
        mTabsContainer = LinearLayout(context)
        val linearLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mTabsContainer!!.layoutParams = linearLayoutParams
        mTabsContainer!!.gravity = Gravity.CENTER_VERTICAL

        // Filling the viewport stretches the container to the view width, which the equal-weight
        // tab layout needs.
        isFillViewport = true
        // Without this, the scroll view skips onDraw and neither the underline nor the indicator
        // appears.
        setWillNotDraw(false)
        //去掉滑动线
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false

        if (indicatorWidth > 0) {
            haveIndicatorWidth = true
        }

        addView(mTabsContainer)
        /**
         * 计算指示器宽度和滑动偏移量
         */
        if (textPaint == null) {
            val tempTextView = TextView(mContext)
            updateTabStyles(tempTextView, mCurrentTab)
            textPaint = tempTextView.paint
        }
    }


    private fun updateTabStyle(position: Int) {
        // Assumes every child is a TextView.
        val tv = mTabsContainer!!.getChildAt(position) as TextView
        updateTabStyles(tv, position)
    }

    private fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds to the nearest pixel: 14sp at scale 3 is 42.5, which
        // truncates to 42.
        return (spValue * fontScale + 0.5f).toInt()
    }


    /**
     * 动态添加tabView
     */
    @SuppressLint("ResourceType")
    fun addTab(position: Int, title: String?, tabView: TextView?) {
        if (tabView != null) {
            val tv: TextView
            tv = tabView
            // With a null title, the tab gets no centering, text or click handler, but its width
            // is still measured.
            if (title != null) {
                tv.gravity = Gravity.CENTER

                // View.setForeground exists from API 23, so older devices get no ripple.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //使用点击效果作为前景
                    val outValue = TypedValue()
                    getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    val array = getContext().theme.obtainStyledAttributes(outValue.resourceId,
                            intArrayOf(android.R.attr.selectableItemBackground))
                    val drawable = array.getDrawable(0)
                    array.recycle()
                    tv.foreground = drawable
                }

                tv.text = title

                tv.setOnClickListener { v ->
                    val position = mTabsContainer!!.indexOfChild(v)
                    if (position != -1) {
                        // Moving the pager lets the page listener restyle the tabs; a tap on the
                        // already current page, or with no pager, goes to the listener instead.
                        if (null != mViewPager && mViewPager!!.currentItem != position) {
                            mViewPager!!.currentItem = position
                        } else if (null != selectListener) {
                            selectListener!!.onTabSelected(position, if (mTitles != null) mTitles!![position] else mViewPager?.adapter?.getPageTitle(position).toString())
                        }
                    }
                }
            }
            // Posted, so widths are appended in the order these runnables run.
            tv.post { textWidths.add(textPaint!!.measureText(title)) }
        }

        val lp_tab: LinearLayout.LayoutParams
        if (tabSpaceEqual) {
            // Zero width with weight 1 splits the container equally between the tabs.
            lp_tab = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
        } else {
            lp_tab = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
        lp_tab.gravity = Gravity.CENTER

        mTabsContainer!!.addView(tabView, position, lp_tab)
    }

    /**
     * 计算指示器的左边和右边
     */
    private fun calcIndicatorRect() {
        val currentTabView = mTabsContainer!!.getChildAt(mCurrentTab)
        if (currentTabView != null) {

            var left = currentTabView.left.toFloat()
            var right = currentTabView.right.toFloat()
            if (mCurrentTab < tabCount - 1) {
                val nextTabView = mTabsContainer!!.getChildAt(mCurrentTab + 1)
                val nextTabLeft = nextTabView.left.toFloat()
                val nextTabRight = nextTabView.right.toFloat()
                // Example: current 0..200 and next 200..360 at offset 0.25 gives left 50 and right
                // 240.
                left += mCurrentPositionOffset * (nextTabLeft - left)
                right += mCurrentPositionOffset * (nextTabRight - right)
            }

            mIndicatorRect.left = left.toInt()
            mIndicatorRect.right = right.toInt()

            mTabRect.left = left.toInt()
            mTabRect.right = right.toInt()

            // A width of 0 or more centers a fixed-width bar inside the current tab.
            if (indicatorWidth >= 0) {//indicatorWidth不小于0时，采用固定宽度
                val indicatorLeft = currentTabView.left + (currentTabView.width - indicatorWidth) / 2

                if (mCurrentTab < tabCount - 1) {
                    val nextTab = mTabsContainer!!.getChildAt(mCurrentTab + 1)
                    // The shift is the offset times the distance between the two tab centers; a
                    // 200px tab with a 96px bar starts at 52, and with a 160px next tab at offset
                    // 0.5 it moves to 52 + 90 = 142.
                    mIndicatorRect.left = (indicatorLeft + mCurrentPositionOffset * (currentTabView.width / 2 + nextTab.width / 2)).toInt()
                } else {
                    mIndicatorRect.left = indicatorLeft.toInt()
                }
                // The last tab has no next tab, so its bar stays centered without interpolation.
                mIndicatorRect.right = (mIndicatorRect.left + indicatorWidth).toInt()
            }
        }
    }

    private fun updateTabStyles(tv: TextView, position: Int) {
        tv.setTextColor(if (position == mCurrentTab) textSelectColor else textNormalColor)
        // The size is set in pixels because getDimension already converted it.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (position == mCurrentTab) textSelectSize else textNormalSize)
        tv.setPadding(tabPadding.toInt(), tabPadding.toInt(), tabPadding.toInt(), tabPadding.toInt())
        //设置粗体
        if (isTextBold) {
            // When isTextBold is false, the paint's fake-bold flag is left as it was.
            tv.paint.isFakeBoldText = position == mCurrentTab
        }
    }

    /**
     * 关联viewPager
     * 在set完adapter之后调用
     */
    fun setViewPager(vp: ViewPager?, titles: Array<String>) {

        //如果不设置，就会直接崩溃
        if (vp == null || vp.adapter == null) {
            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
        }

        if (titles.isEmpty()) {
            throw IllegalStateException("Titles can not be EMPTY !")
        }

        val length = titles.size
        if (length != vp.adapter?.count) {
            throw IllegalStateException("Titles length must be the same as the page count !")
        }

        this.mViewPager = vp
        this.mTitles = ArrayList()
        this.mTitles!!.addAll(titles)
        // Removing first keeps repeated calls from registering this view twice.
        mViewPager!!.removeOnPageChangeListener(this)
        mViewPager!!.addOnPageChangeListener(this)
        // No measurement is posted here; the indicator width comes from the first onPageScrolled.
        populateTabs()
    }

    /**
     * viewPager移动时
     */
    private fun updateTabSelection(position: Int) {
        // Unlike updateTabStyles, this leaves padding alone and only switches color, size and
        // bold.
        for (i in 0 until tabCount) {
            val tabView = mTabsContainer!!.getChildAt(i)
            val isSelect = i == position
            val tab_title = tabView as TextView
            tab_title.setTextColor(if (isSelect) textSelectColor else textNormalColor)
            tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelect) textSelectSize else textNormalSize)
            if (isTextBold) {
                tab_title.paint.isFakeBoldText = isSelect
            }
        }
    }

    fun addOnTagSelectListener(listener: OnTagSelectListener) {
        // Holds one listener; a later call replaces it.
        this.selectListener = listener
    }

    private fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding as sp2px, but it uses density, so it ignores the user's font scale.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Receives the tab position and its title, taken from the stored titles or the adapter's page
     * title.
     */
    interface OnTagSelectListener {
        fun onTabSelected(position: Int, title: String)
    }
}
