/*
 * Maps debug-panel items to RecyclerView view types and builds the holder for each type. getType
 * turns an item into an integer code by its runtime class, and createViewHolder turns that code
 * into an inflated layout wrapped in its holder. The two must agree on the constants: a code from
 * getType that createViewHolder has no branch for gets the generic unknown-item holder. The
 * constants and both functions live in the companion of an annotation class, so callers reach them
 * as DebugType.getType and DebugType.createViewHolder.
 */
package com.tech.bbs.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tech.bbs.ds.base.ad.AdResult
import com.tech.bbs.ds.base.ad.AdSlot
import com.tech.bbs.ds.base.base.NamedItem
import com.tech.bbs.ds.base.controller.ActionController
import com.tech.bbs.ds.base.controller.KeyedValue
import com.tech.bbs.ds.base.controller.ResettableController
import com.tech.bbs.ds.base.controller.ToggleController
import com.tech.bbs.ds.base.page.PageRenderer
import com.tech.bbs.ds.base.page.WidgetPage
import com.tech.bbs.ds.base.widget.Category
import com.tech.bbs.ds.base.widget.ClickableItem
import com.tech.bbs.ds.base.widget.Command
import com.tech.bbs.ds.base.widget.DynamicList
import com.tech.bbs.ds.base.widget.Hint
import com.tech.bbs.ds.base.widget.Label
import com.tech.bbs.ds.base.widget.Toggle
import com.tech.bbs.ds.base.widget.WidgetState
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsAdapterAdItemBinding
import com.tech.bbs.ds.core.databinding.DsAdapterAdListBinding
import com.tech.bbs.ds.core.databinding.DsAdapterControllerMessagesBinding
import com.tech.bbs.ds.core.databinding.DsAdapterControllerModuleBinding
import com.tech.bbs.ds.core.databinding.DsAdapterControllerRadioButtonBinding
import com.tech.bbs.ds.core.databinding.DsAdapterControllerSwitchBinding
import com.tech.bbs.ds.core.databinding.DsAdapterDialogBinding
import com.tech.bbs.ds.core.databinding.DsAdapterLogBinding
import com.tech.bbs.ds.core.databinding.DsAdapterNetLogBinding
import com.tech.bbs.ds.core.databinding.DsAdapterPageWidgetGroupBinding
import com.tech.bbs.ds.core.databinding.DsAdapterUnknownBinding
import com.tech.bbs.ds.core.databinding.DsAdapterWidgetJsonBinding
import com.tech.bbs.ds.core.databinding.DsAdapterWidgetPairBinding
import com.tech.bbs.ds.core.databinding.DsItemWidgetButtonBinding
import com.tech.bbs.ds.core.databinding.DsItemWidgetDownloadBinding
import com.tech.bbs.ds.core.databinding.DsItemWidgetMenuBinding
import com.tech.bbs.ds.core.databinding.DsItemWidgetSwitchBinding
import com.tech.bbs.ds.data.Component
import com.tech.bbs.ds.database.data.LogEntity
import com.tech.bbs.ds.ui.adapter.ad.AdGroupViewHolder
import com.tech.bbs.ds.ui.adapter.ad.AdItemViewHolder
import com.tech.bbs.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.tech.bbs.ds.ui.adapter.controller.ControllerModuleViewHolder
import com.tech.bbs.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.tech.bbs.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.tech.bbs.ds.ui.adapter.dialog.DialogViewHolder
import com.tech.bbs.ds.ui.adapter.message.AppLogViewHolder
import com.tech.bbs.ds.ui.adapter.message.IconMenuViewHolder
import com.tech.bbs.ds.ui.adapter.message.NetLogViewHolder
import com.tech.bbs.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetButtonViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetMenuViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetPairViewHolder
import com.tech.bbs.ds.ui.adapter.widget.WidgetSwitchViewHolder
import com.tech.bbs.ds.ui.widget.IconMenuLayout

/**
 * The annotation takes no arguments; its companion object holds the type codes and the two
 * dispatch functions.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugType {
    companion object {
        /**
         * Creates the holder for a code produced by getType; parent supplies only the Context.
         * Each binding is inflated with no parent view, so the root's XML layout_width and
         * layout_height are not applied, and RecyclerView gives the item its default layout params
         * when it attaches it. Codes with no branch, including TYPE_NONE, get the fallback holder.
         */
        fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                TYPE_ICON_MENU -> {
                    // The icon menu is the only holder whose view is built in code rather than
                    // inflated from a binding.
                    IconMenuViewHolder(
                        IconMenuLayout(parent.context)
                    )
                }

                // Two codes share this holder: TYPE_WIDGET_BUTTON comes from DynamicList items,
                // and TYPE_WIDGET comes from ClickableItem and Category, so both kinds render with
                // the button layout.
                TYPE_WIDGET_BUTTON, TYPE_WIDGET -> WidgetButtonViewHolder(
                    DsItemWidgetButtonBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_WIDGET_MENU -> WidgetMenuViewHolder(
                    DsItemWidgetMenuBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_WIDGET_SWITCH -> WidgetSwitchViewHolder(
                    DsItemWidgetSwitchBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_WIDGET_DOWNLOAD -> WidgetDownloadViewHolder(
                    DsItemWidgetDownloadBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_WIDGET_PAIR -> WidgetPairViewHolder(
                    DsAdapterWidgetPairBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_WIDGET_JSON -> WidgetJsonViewHolder(
                    DsAdapterWidgetJsonBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                // App logs and network logs are both LogEntity items; getType splits them by title
                // so that they get different layouts here.
                TYPE_APP_LOG -> AppLogViewHolder(
                    DsAdapterLogBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_NET_LOG -> NetLogViewHolder(
                    DsAdapterNetLogBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_PAGE_WIDGET_GROUP -> PageWidgetGroupViewHolder(
                    DsAdapterPageWidgetGroupBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                // TYPE_BASE, the type returned for NamedItem, and TYPE_DIALOG, the type returned
                // for PageRenderer, use the dialog layout.
                TYPE_BASE, TYPE_DIALOG -> DialogViewHolder(
                    DsAdapterDialogBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_CONTROLLER_RADIO -> ControllerRadioButtonViewHolder(
                    DsAdapterControllerRadioButtonBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_CONTROLLER_SWITCH -> ControllerSwitchViewHolder(
                    DsAdapterControllerSwitchBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_CONTROLLER_MESSAGES -> ControllerMessagesViewHolder(
                    DsAdapterControllerMessagesBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_CONTROLLER_MODULE -> ControllerModuleViewHolder(
                    DsAdapterControllerModuleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_AD_ITEM -> AdItemViewHolder(
                    DsAdapterAdItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                TYPE_AD_GROUP -> AdGroupViewHolder(
                    DsAdapterAdListBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                )

                else -> {
                    // Fallback holder that shows the superclass name of the unsupported item
                    val binding = DsAdapterUnknownBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                    // Fallback holder for unmatched codes. It shows the name of the bound object's
                    // superclass, not its own class. A class that extends nothing shows
                    // java.lang.Object, and a null item shows an empty string.
                    object : BaseViewHolder(binding.root) {
                        override fun setData(bindData: Any?) {
                            super.setData(bindData)
                            // The !! throws a NullPointerException if the unknown-item layout has
                            // no view with id tvName.
                            itemView.findViewById<TextView>(R.id.tvName)!!.text =
                                bindData?.javaClass?.superclass?.name ?: ""
                        }
                    }
                }
            }
        }

        /**
         * Picks the view type by testing the item's runtime class branch by branch, and the first
         * match wins. An object that is an instance of several listed types, for example both
         * ResettableController and NamedItem, gets the type of the earlier branch. Null fails
         * every is check and, like any unlisted class, yields TYPE_NONE.
         */
        fun getType(bindData: Any?): Int {
            return when (bindData) {
                is Command -> TYPE_WIDGET_MENU
                is DynamicList -> TYPE_WIDGET_BUTTON
                is LogEntity -> {
                    // Only a title exactly equal to this literal selects the network-log layout;
                    // any other title, including null, falls to the app-log layout.
                    when (bindData.title) {
                        "网络日志" -> {
                            TYPE_NET_LOG
                        }
                        else -> {
                            TYPE_APP_LOG
                        }
                    }
                }
                is Component -> TYPE_ICON_MENU
                is ClickableItem, is Category -> TYPE_WIDGET
                is Toggle -> TYPE_WIDGET_SWITCH
                is Hint -> TYPE_WIDGET_PAIR
                is Label -> TYPE_WIDGET_JSON
                is WidgetState -> {
                    TYPE_WIDGET_DOWNLOAD
                }
                is WidgetPage -> TYPE_PAGE_WIDGET_GROUP
                is PageRenderer -> TYPE_DIALOG
                is ResettableController -> {
                    TYPE_CONTROLLER_RADIO
                }
                is ActionController -> {
                    TYPE_CONTROLLER_MESSAGES
                }
                is ToggleController -> {
                    TYPE_CONTROLLER_SWITCH
                }
                is KeyedValue -> {
                    TYPE_CONTROLLER_MODULE
                }
                is NamedItem -> {
                    TYPE_BASE
                }

                is AdSlot -> {
                    TYPE_AD_GROUP
                }

                is AdResult<*> -> {
                    TYPE_AD_ITEM
                }

                else -> {
                    TYPE_NONE
                }
            }
        }



        /**
         * Codes must be distinct because createViewHolder dispatches on them. They are grouped in
         * blocks of 256 per family, for example widgets at 256 to 261 and controllers at 1024 to
         * 1027.
         */
        const val TYPE_NONE = 0
        const val TYPE_ICON_MENU = 1
        const val TYPE_WIDGET = 256
        const val TYPE_WIDGET_SWITCH = 257
        const val TYPE_WIDGET_PAIR = 258
        const val TYPE_WIDGET_JSON = 259
        const val TYPE_WIDGET_MENU = 260
        const val TYPE_WIDGET_DOWNLOAD = 261

        const val TYPE_APP_LOG = 514
        const val TYPE_NET_LOG = 515


        const val TYPE_PAGE_WIDGET_GROUP = 768
        const val TYPE_DIALOG = 769
        const val TYPE_PAGE = 770

        const val TYPE_CONTROLLER_RADIO = 1024
        const val TYPE_CONTROLLER_MESSAGES = 1025
        const val TYPE_CONTROLLER_SWITCH = 1026
        const val TYPE_CONTROLLER_MODULE = 1027


        /**
         * TYPE_BASE is returned for plain NamedItem items and is rendered with the dialog layout.
         */
        const val TYPE_BASE = 1280

        const val TYPE_AD_GROUP = 1536
        const val TYPE_AD_ITEM = 1537


        /**
         * TYPE_WIDGET_BUTTON has its own block at 1792, yet it maps to the same holder as
         * TYPE_WIDGET at 256.
         */
        const val TYPE_WIDGET_BUTTON = 1792
    }
}
