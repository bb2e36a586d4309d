/*
 * A radio group for menu buttons nested anywhere below it. It keeps one checked id and reports
 * changes through onCheckedChanged2. A hierarchy listener gives each added BaseRadioButton an id
 * and the shared check listener. That listener maps the toggled inner button up to its
 * MainMenuButton, unchecks the previous one and records the new id. The ignoreChanges flag wraps
 * the group's own check changes so the listener ignores them.
 */
package com.tech.bbs.pc.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.tech.bbs.pc.main.R
import com.taldavex.magina.autolayout.widget.AutoLinearLayout

class MainMenuRadioGroup : AutoLinearLayout {

    /**
     * -1 means nothing is checked.
     */
    private var checkedId = -1
    private var checkedListener: OnCheckedChangeListener? = null

    /**
     * Set true around programmatic check changes so the shared listener returns early instead of
     * re-entering.
     */
    private var ignoreChanges = false
    private var initialCheckedId = -1
    private var hierarchyListener: OnHierarchyChangeListener? = null
    private var internalHierarchyListener: OnHierarchyChangeListener? = null
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        orientation = LinearLayout.VERTICAL
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.MainMenuRadioGroup)
        val checkedValue = attributeSet.getResourceId(R.styleable.MainMenuRadioGroup_checkedButton, -1)
        // A checkedButton attribute preselects an id; onFinishInflate then checks that button and
        // notifies the listener.
        if (checkedValue != -1) {
            initialCheckedId = checkedValue
            checkedId = initialCheckedId
        }
        orientation = attributeSet.getInt(R.styleable.MainMenuRadioGroup_orientation, LinearLayout.VERTICAL)
        attributeSet.recycle()
        initListeners()
    }

    private fun initListeners() {
        checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (ignoreChanges) {
                    return
                }

                ignoreChanges = true
                val id = findViewId(buttonView)
                val checkView = findMenuButtonFor(buttonView)
                // A view with no MainMenuButton ancestor counts as checkable. A non-checkable
                // button is turned back off, but its id is still reported, so the listener fires
                // without the selection changing.
                val isCheckable = checkView?.checkable ?: true
                if (!isCheckable && checkView != null) {
                    checkView.isChecked = false
                }

                // Example: with checkedId 5, toggling button 7 silently unchecks 5, and then
                // checkedId becomes 7.
                if (checkedId != -1 && checkedId != id && isCheckable) {
                    setButtonChecked(checkedId, false)
                }
                ignoreChanges = false
                if (isCheckable) {
                    checkedId = id
                }
                // This is reported for both true and false isChecked values.
                checkedListener?.onCheckedChanged2(this@MainMenuRadioGroup, id)
            }

        }

        internalHierarchyListener = object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is BaseRadioButton) {
                    var id = findViewId(child)
                    // A generated id keeps findViewById lookups and checkedId usable for buttons
                    // declared without one.
                    if (id == NO_ID) {
                        id = generateViewId()
                        child.id = id
                    }
                    child.setOnCheckedChangeListener(checkedChangeListener)
                }
                hierarchyListener?.onChildViewAdded(parent, child)
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is MainMenuButton) {
                    child.setOnCheckedChangeListener(null)
                }
                hierarchyListener?.onChildViewRemoved(parent, child)
            }

        }
        // This goes through super because the override below only stores the external listener,
        // which this internal one forwards to.
        super.setOnHierarchyChangeListener(internalHierarchyListener)
    }

    /**
     * Walks up the parents to the nearest MainMenuButton and returns its id; if there is none, it
     * returns the id of the topmost view reached.
     */
    private fun findViewId(v: View): Int {
        if (v is MainMenuButton) {
            return v.id
        }

        v.parent?.let { parent ->
            return findViewId(parent as View)
        } ?: return v.id
    }

    private fun findMenuButtonFor(v: View): MainMenuButton? {
        if (v is MainMenuButton) {
            return v
        }

        v.parent?.let { parent ->
            return findMenuButtonFor(parent as View)
        } ?: return null
    }

    /**
     * A button that is added already checked takes over the selection: the previous one is
     * unchecked silently, and then the listener gets the new id.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        child?.let { c ->
            if (c is MainMenuButton && c.isChecked) {
                ignoreChanges = true
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false)
                }
                ignoreChanges = false

                setCheckedId(c.id)
            }
        }
        super.addView(child, index, params)
    }

    private fun setCheckedId(@IdRes id: Int) {
        checkedId = id
        checkedListener?.onCheckedChanged2(this, checkedId)
    }

    private fun setButtonChecked(id: Int, checked: Boolean) {
        val checkedView = findViewById<View>(id)
        if (checkedView != null && checkedView is MainMenuButton) {
            checkedView.isChecked = checked
        }
    }

    fun check(@IdRes id: Int) {
        // Checking the current id again does nothing, but check(-1) with nothing checked still
        // notifies the listener with -1.
        if (id != -1 && id == checkedId) {
            return
        }

        ignoreChanges = true
        if (checkedId != -1) {
            setButtonChecked(checkedId, false)
        }

        if (id != -1) {
            setButtonChecked(id, true)
        }
        ignoreChanges = false
        setCheckedId(id)
    }

    /**
     * Works like check, but it never notifies the listener.
     */
    fun restoreCheckedId(@IdRes id: Int) {
        if (id != -1 && id == checkedId) {
            return
        }
        ignoreChanges = true
        if (checkedId != -1) {
            setButtonChecked(checkedId, false)
        }

        if (id != -1) {
            setButtonChecked(id, true)
        }
        checkedId = id
        ignoreChanges = false
    }

    fun clearCheck() {
        check(-1)
    }

    fun getCheckedRadioButtonId() = checkedId

    /**
     * Null when checkedId is -1 or no MainMenuButton with that id is below this group.
     */
    fun getCheckView(): MainMenuButton? = findViewById<MainMenuButton>(checkedId)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (checkedId != -1) {
            ignoreChanges = true
            setButtonChecked(checkedId, true)
            ignoreChanges = false
            setCheckedId(checkedId)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.checkedListener = listener
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged2(radioGroupMain: MainMenuRadioGroup, @IdRes checkedId: Int)
    }
}
