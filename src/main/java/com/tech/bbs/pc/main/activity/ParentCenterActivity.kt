/*
 * Hosts a landscape screen whose radio group of menu buttons, built from the units ViewMgr
 * supplies, switches fragments in a main container, with a tab strip shown when a unit offers
 * several tabs. Launch goes through the companion's start, which sets a pending flag and passes an
 * EnterInfo; onCreate finishes at once without both, and otherwise builds the menus and extra
 * views and selects the entry menu. Checking a button clears the back stack and either shows the
 * unit's single fragment or fills the tab strip, whose selection listener then shows the chosen
 * tab's fragment. Lifecycle callbacks, fold changes and notch insets are forwarded to the menu
 * units, view creators and fragments.
 */
package com.tech.bbs.pc.main.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.pc.base.EnterInfo
import com.tech.bbs.pc.core.BaseMenuUnit
import com.tech.bbs.pc.core.activity.BaseCenterActivity
import com.tech.bbs.pc.core.interfaces.IParentCenterView
import com.tech.bbs.pc.core.interfaces.OnScreenFoldListener
import com.tech.bbs.pc.core.manager.DialogMgr
import com.tech.bbs.pc.core.manager.ScreenFoldManager
import com.tech.bbs.pc.core.manager.ViewMgr
import com.tech.bbs.pc.core.widget.BaseFragment
import com.tech.bbs.pc.main.R
import com.tech.bbs.pc.main.databinding.PcActivityParentcenterBinding
import com.tech.bbs.pc.main.listener.ChoseListener
import com.tech.bbs.pc.main.manager.EventTracker
import com.tech.bbs.pc.main.presenter.ParentCenterPresenter
import com.tech.bbs.pc.main.widget.CustomTabView
import com.tech.bbs.pc.main.widget.ExitDialog
import com.tech.bbs.pc.main.widget.MainMenuButton
import com.tech.bbs.pc.main.widget.MainMenuRadioGroup
import com.tech.bbs.utils.BBAnimatorUtil
import com.taldavex.magina.autolayout.util.LegacyAutoLayout

class ParentCenterActivity : BaseCenterActivity<ParentCenterPresenter>(),
    IParentCenterView {
    /**
     * Tag of the tab fragment currently shown in mainFragment; showTabFragment hides it before
     * showing the next one and then overwrites it with the new tab key.
     */
    private var currentTabTag: String? = null
    /**
     * Maps a tab key to its custom tab view so setFragmentVisible can toggle that tab's red point;
     * populateTabs clears and rebuilds it each time a multi-tab unit is selected.
     */
    private val tabViews = HashMap<String, CustomTabView>()
    /**
     * Listeners are notified in registration order; the same listener added twice is kept twice
     * and notified twice.
     */
    private val foldListeners: MutableList<OnScreenFoldListener> by lazy {
        ArrayList()
    }
    private lateinit var binding: PcActivityParentcenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a launch through start sets launchPending, so any other creation, such as one with
        // a foreign intent, finishes immediately; clearing the flag makes a later creation without
        // a new start call finish too.
        if (!launchPending) {
            finish()
            return
        }
        launchPending = false
        binding = PcActivityParentcenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            val bundle = intent.extras
            // isActive becomes true as soon as any value is found under the key; onDestroy resets
            // it.
            bundle?.getSerializable(PC_INFO_KEY)?.let {
                isActive = true
                if (it is EnterInfo) {
                    // Order matters: initTabMenus adds the buttons, runs each unit's onCreate and
                    // installs the tab listener, all of which setEnterInfo relies on when it looks
                    // up and selects a button.
                    initTabMenus()
                    bindClickListeners()
                    addCreatedViews()
                    setEnterInfo(it)
                } else {
                    finish()
                }
            } ?: finish()
        } else {
            finish()
        }
    }

    private fun addCreatedViews() {
        // A creator may return null to add nothing; returned views fill viewRoot and stack in
        // array order above what is already there.
        for (creator in ViewMgr.viewCreatorArray) {
            val view = creator.createView(this) ?: continue
            binding.viewRoot.addView(
                view,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onBackPressed() {
        // With an empty back stack, back asks for exit confirmation; otherwise it pops only the
        // top entry, which is a fragment opened through showFragmentIn.
        if (supportFragmentManager.backStackEntryCount == 0) showExitDialog()
        else try {
            supportFragmentManager.popBackStackImmediate()
        } catch (e: Throwable) {
            LogUtil.e(e)
        }
    }

    private fun clearBackStack() {
        try {
            // Pops one entry at a time until none are left; an exception ends the loop and leaves
            // any remaining entries in place.
            while (supportFragmentManager.backStackEntryCount != 0) {
                supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 展示退出弹窗
     */
    private fun showExitDialog() {
        // The dialog is queued through DialogMgr rather than shown directly; only confirm finishes
        // the activity, cancel does nothing.
        DialogMgr.enqueue(ExitDialog(this, object : ChoseListener {
            override fun confirm() {
                finish()
            }

            override fun cancel() {
            }

        }))
    }

    /**
     * Looks for a fragment tagged with the given fragment's simple class name, the tag
     * showFragmentIn uses; if one exists and the back stack is not empty, the top entry is popped.
     * The given fragment itself is not added here.
     */
    override fun attachFragment(fragment: Fragment) {
        try {
            val fragmentName = fragment.javaClass.simpleName
            val findFragmentByTag = supportFragmentManager.findFragmentByTag(fragmentName)
            if (findFragmentByTag != null) {
                if (supportFragmentManager.backStackEntryCount != 0) supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun initTabMenus() {
        binding.menuGroup.apply {
            // Each check change pops overlay fragments, reports the unit's tag to EventTracker and
            // opens the unit at tab 0 with no extra arguments.
            setOnCheckedChangeListener(object : MainMenuRadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged2(
                    radioGroupMain: MainMenuRadioGroup,
                    @IdRes checkedId: Int
                ) {
                    clearBackStack()
                    val tag = radioGroupMain.findViewById<MainMenuButton>(checkedId)
                    EventTracker.trackEvent(tag.menuUnit.tag)
                    selectMenuButton(tag, 0, null)
                }
            })
        }
        for (child in ViewMgr.getMenuFragmentUnitArray()) {
            // Null units and units whose shouldShowMenu is false get no button. The view tag
            // stores the unit id, which setMenuItemVisible reads back as an Int.
            if (child != null && child.shouldShowMenu()) {
                val view = MainMenuButton(this, child)
                view.tag = child.getUnitId()
                if (!child.shouldKeepAlive()) {
                    view.checkable = false
                }
                binding.menuGroup.addView(view)
            }
        }
        // createMenus runs onCreate on every unit in the array, including those that got no
        // button.
        createMenus()
        setupTabListener()
    }

    override fun registerFoldChangeListener(listener: OnScreenFoldListener) {
        foldListeners.add(listener)
    }

    override fun unregisterFoldChangeListener(listener: OnScreenFoldListener) {
        foldListeners.remove(listener)
    }

    private fun createMenus() {
        // In this and the following lifecycle loops, units come first and view creators second;
        // null units are skipped.
        for (child in ViewMgr.getMenuFragmentUnitArray()) {
            child?.onCreate(this)
        }
        for (child in ViewMgr.viewCreatorArray) {
            child.onCreate(this)
        }
    }

    private fun resumeMenus() {
        for (child in ViewMgr.getMenuFragmentUnitArray()) {
            child?.onResume(this)
        }
        for (child in ViewMgr.viewCreatorArray) {
            child.onResume(this)
        }
    }

    private fun pauseMenus() {
        for (child in ViewMgr.getMenuFragmentUnitArray()) {
            child?.onPause(this)
        }
        for (child in ViewMgr.viewCreatorArray) {
            child.onPause(this)
        }
    }

    private fun destroyMenus() {
        for (child in ViewMgr.getMenuFragmentUnitArray()) {
            child?.onDestroy(this)
        }
        for (child in ViewMgr.viewCreatorArray) {
            child.onDestroy(this)
        }
    }

    /**
     * Called from finish, so units and creators receive onStop as soon as the activity starts
     * finishing, before onDestroy runs destroyMenus.
     */
    private fun releaseMenus() {
        for (child in ViewMgr.getMenuFragmentUnitArray()) {
            child?.onStop(this)
        }
        for (child in ViewMgr.viewCreatorArray) {
            child.onStop(this)
        }
    }

    private fun selectMenuButton(
        selectButton: MainMenuButton,
        tabIndex: Int,
        bundle: Bundle?
    ) {
        // onActivityBack runs on every selection, before the tab list is read.
        selectButton.menuUnit.onActivityBack(this)
        val tabs = selectButton.menuUnit.getTabInfoList()
        val size = tabs.size
        // With three tabs and tabIndex 5, the strip is rebuilt and tab 0 is selected, which fires
        // onTabSelected to show its fragment with the tab's own args, so the caller's bundle is
        // not used on this path. With one tab the strip is hidden and the fragment is shown
        // directly; with zero tabs nothing changes.
        if (size > 1) {
            binding.tabMenuGroup.visibility = View.VISIBLE
            binding.tabMenuShadow.visibility = View.VISIBLE
            populateTabs(tabs)
            val tabAt = binding.tabMenuGroup.getTabAt(
                if (tabIndex >= tabs.size) 0 else tabIndex
            )
            tabAt?.select()
        } else if (tabs.size > 0) {
            binding.tabMenuGroup.visibility = View.GONE
            binding.tabMenuShadow.visibility = View.GONE
            val tabInfo = tabs[0]
            val extra = Bundle()
            bundle?.let {
                extra.putAll(bundle)
            }
            // Tab args are merged after the caller's bundle, so on a shared key the tab's value
            // wins.
            tabInfo.args?.let { extra.putAll(tabInfo.args) }
            showTabFragment(selectButton.menuUnit.getUnitId(), tabInfo, extra)
        }
    }

    private fun showTabFragment(
        menuId: Int,
        tabInfo: BaseMenuUnit.TabFragmentInfo<*>,
        bundle: Bundle?
    ) = clearBackStack().let {
        val transaction = supportFragmentManager.beginTransaction()
        if (currentTabTag.isNullOrEmpty().not()) {
            val hideFragment = supportFragmentManager.findFragmentByTag(currentTabTag)
            hideFragment?.let { transaction.hide(hideFragment) }
        }
        var fragment = supportFragmentManager.findFragmentByTag(tabInfo.tabKey)
        // A new fragment gets the bundle, or an empty one, plus its tab key and menu id, and is
        // added under tabKey; an existing fragment found by tabKey instead receives the bundle as
        // given, possibly null, and is only shown, so it keeps its view and state.
        if (fragment == null) {
            fragment = tabInfo.fragmentClass.newInstance()
            // BaseFragment reads its tab key and menu id from these arguments.
            fragment.arguments = (bundle ?: Bundle()).apply {
                putString(BaseFragment.BUNDLE_KEY_FRAGMENT_KEY, tabInfo.tabKey)
                putInt(BaseFragment.BUNDLE_KEY_MENU_ID, menuId)
            }
            transaction.add(R.id.mainFragment, fragment, tabInfo.tabKey)
        } else {
            fragment.arguments = bundle
            transaction.show(fragment)
        }
        try {
            // Committing synchronously puts the fragment in the manager before the next
            // findFragmentByTag; on an exception the error is logged and currentTabTag is still
            // updated.
            transaction.commitNowAllowingStateLoss()
        } catch (t: Throwable) {
            LogUtil.e(t)
        }
        currentTabTag = tabInfo.tabKey
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view and module entry on every resume; onPause reports the exit, so
        // entry and exit calls pair up.
        AiolosAnalysisManager.getInstance()
            .viewActivating("家长中心")
        AiolosAnalysisManager.getInstance()
            .enterModule("parent")
        resumeMenus()
    }

    override fun onPause() {
        super.onPause()
        AiolosAnalysisManager.getInstance()
            .exitModule("parent")
        pauseMenus()
    }

    override fun onDestroy() {
        // Cleared before units are destroyed; DialogMgr.clear also discards queued dialogs,
        // including a pending exit dialog.
        isActive = false
        destroyMenus()
        DialogMgr.clear()
        super.onDestroy()
    }

    override fun finish() {
        releaseMenus()
        super.finish()
    }

    override fun isAdaptFold(): Boolean = true

    @SuppressLint("SourceLockedOrientationActivity")
    override fun isOrientationLandscape(): Boolean = true

    override fun registerOrientationEventListener(): Boolean = true

    private fun setupTabListener() {
        // The indicator is resized only when it is a LayerDrawable whose first layer is a
        // GradientDrawable; both sizes go through LegacyAutoLayout.scaleToPx.
        val indicatorDrawable = binding.tabMenuGroup.tabSelectedIndicator
        if (indicatorDrawable is LayerDrawable) {
            try {
                val drawable = indicatorDrawable.getDrawable(0)
                if (drawable is GradientDrawable) {
                    drawable.setSize(
                        LegacyAutoLayout.scaleToPx(332f),
                        LegacyAutoLayout.scaleToPx(6f)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        binding.tabMenuGroup.addOnTabSelectedListener(
            object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Resolves the tab against the currently checked button's unit; without a
                    // checked button, or with an index past that unit's tab list, nothing is
                    // shown. Reselecting a tab does nothing.
                    tab?.let {
                        val index = tab.position
                        val button = binding.menuGroup.getCheckView()
                        if (button == null) return@let
                        val tabs = button.menuUnit.getTabInfoList()
                        if (index >= tabs.size) return@let
                        val tabInfo = tabs[index]
                        showTabFragment(button.menuUnit.getUnitId(), tabInfo, tabInfo.args)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
            })
    }

    private fun populateTabs(list: ArrayList<BaseMenuUnit.TabFragmentInfo<*>>) {
        binding.tabMenuGroup.removeAllTabs()
        tabViews.clear()
        for (child in list) {
            val newTabLayout = binding.tabMenuGroup.newTab()
            val view = CustomTabView(this)
            newTabLayout.customView = view
            view.setText(child.title)
            // Tabs are added unselected, so no fragment appears until selectMenuButton selects
            // one.
            binding.tabMenuGroup.addTab(newTabLayout, false)
            tabViews[child.tabKey] = view
        }
    }

    private fun bindClickListeners() {
        BBAnimatorUtil.setClickScaleAndSound(binding.ivBack)
        binding.ivBack.setOnClickListener { showExitDialog() }
    }

    // ------- Interface Methods Below -------

    override fun showFragment(
        cls: Class<out BaseFragment<*>>,
        bundle: Bundle?
    ) = showFragmentIn(R.id.fullScreenChildFragment, cls, bundle)

    /**
     * Fragments are tagged by simple class name, so one instance per class exists at a time. A new
     * instance gets args when they are not null, is added to the given container and pushed on the
     * back stack, so back or clearBackStack removes it; an existing instance is only shown,
     * ignoring args and adding no entry. commit is asynchronous, unlike the tab path.
     */
    private fun showFragmentIn(@IdRes fragmentId: Int, fragmentCls: Class<out BaseFragment<*>>, args: Bundle?) {
        try {
            val fragmentTag = fragmentCls.simpleName
            var fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            val transaction = supportFragmentManager.beginTransaction()
            if (fragment == null) {
                fragment = fragmentCls.newInstance()
                if (args != null) {
                    fragment.arguments = args
                }
                transaction.add(fragmentId, fragment, fragmentTag)
                transaction.addToBackStack(null)
            } else {
                transaction.show(fragment)
            }
            transaction.commit()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun replaceFragment(
        fragmentCls: Class<out BaseFragment<*>>,
        bundle: Bundle?
    ) = showFragmentIn(R.id.mainFragment, fragmentCls, bundle)

    override fun addFragment(fragmentCls: Class<out BaseFragment<*>>, bundle: Bundle?) =
        showFragmentIn(R.id.childFragment, fragmentCls, bundle)

    override fun setFragmentVisible(fragmentTag: String, isShow: Boolean) {
        // Only the red point on the tab view registered under that key is toggled; unknown keys
        // are ignored.
        val tabView = tabViews[fragmentTag] ?: return
        tabView.setRedPointVisibility(isShow)
    }

    override fun setMenuItemVisible(menuId: Int, isShow: Boolean) {
        val itemCount = binding.menuGroup.childCount
        for (i in 0 until itemCount) {
            val child = binding.menuGroup.getChildAt(i)
            // The cast expects every child's tag to be an Int, as initTabMenus sets it; the loop
            // stops at the first matching button.
            val tag = child.tag as Int
            if (tag == menuId && child is MainMenuButton) {
                if (isShow) {
                    child.show()
                } else {
                    child.hide()
                }
                break
            }
        }
    }

    override fun setEnterInfo(enterInfo: EnterInfo) {
        // Falls back to the first unit when the requested menu is unknown; with neither, or when
        // that unit has no button, nothing is selected.
        val findMenuUnit = ViewMgr.getFragmentUnit(enterInfo.selectMenu)
            ?: ViewMgr.getFirstFragmentUnit() ?: return
        val selectButton = findMenuButton(findMenuUnit) ?: return
        binding.menuGroup.restoreCheckedId(selectButton.id)
        // Selection here uses the entry's tab index and bundle, whereas the check listener always
        // uses tab 0 and no bundle.
        selectMenuButton(selectButton, enterInfo.selectTab, enterInfo.getBundle())
    }

    private fun findMenuButton(findMenuUnit: BaseMenuUnit): MainMenuButton? {
        val itemCount = binding.menuGroup.childCount
        for (i in 0 until itemCount) {
            val child = binding.menuGroup.getChildAt(i)
            if (child is MainMenuButton) {
                // Buttons are matched by equals on the unit, not by id.
                if (child.menuUnit == findMenuUnit) {
                    return child
                }
            }
        }
        return null
    }

    override fun onFoldChange(isChangeToPad: Boolean) {
        super.onFoldChange(isChangeToPad)
        try {
            // Listeners and ScreenFoldManager share one try, so an exception from a listener skips
            // the remaining listeners and ScreenFoldManager; the current dialog is dismissed
            // either way.
            for (child in foldListeners) child.onFoldChange(isChangeToPad)
            ScreenFoldManager.notifyFoldChange(isChangeToPad)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        DialogMgr.dismissCurrent()
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // notchRect is shared through BaseFragment and set before fragments are notified, so
        // fragments created later can read the latest insets.
        BaseFragment.notchRect.set(left, top, right, bottom)
        applyNotchWidth(left)
        applyNotchToMenus(left)
        // viewRoot is padded on all four sides, while menuTop width and the back button margin
        // grow by the left inset only; with left 80, menuTop becomes scaleToPx(360f) + 80 wide.
        binding.viewRoot.setPadding(left, top, right, bottom)
        val fragments = supportFragmentManager.fragments
        if (!fragments.isEmpty()) {
            for (fragment in fragments) {
                if (fragment is BaseFragment<*>) {
                    fragment.onNotchUpdate(left, top, right, bottom)
                }
            }
        }
    }

    private fun applyNotchWidth(left: Int) {
        val menuTopParams = binding.menuTop.layoutParams
        menuTopParams.width = LegacyAutoLayout.scaleToPx(360f) + left
        binding.menuTop.layoutParams = menuTopParams
        val backParams = binding.ivBack.layoutParams as RelativeLayout.LayoutParams
        backParams.setMargins(
            LegacyAutoLayout.scaleToPx(42f) + left,
            0,
            0,
            0
        )
        binding.ivBack.layoutParams = backParams
    }

    private fun applyNotchToMenus(left: Int) {
        val count = binding.menuGroup.childCount
        for (i in 0 until count) {
            val child = binding.menuGroup.getChildAt(i)
            if (child is MainMenuButton) {
                child.setLeftPadding(left)
            }
        }
    }

    companion object {
        private const val PC_INFO_KEY = "pc_info"

        fun start(
            activity: Activity,
            info: EnterInfo
        ) {
            // launchPending lives in the companion, so it lets the next onCreate proceed, which
            // then clears it.
            launchPending = true
            val intent = Intent(activity, ParentCenterActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(PC_INFO_KEY, info)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * True from a launch that carried a value under the key until onDestroy; being in the
         * companion, it is readable without an instance.
         */
        var isActive: Boolean = false
        private var launchPending: Boolean = false
    }
}
