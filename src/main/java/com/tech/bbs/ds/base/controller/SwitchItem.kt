package com.tech.bbs.ds.base.controller

/**
 * A switch of the debug panel: isChecked reads and writes the setting it controls.
 */
abstract class SwitchItem(name: String, describe: String?) : ToggleController(name, describe)
