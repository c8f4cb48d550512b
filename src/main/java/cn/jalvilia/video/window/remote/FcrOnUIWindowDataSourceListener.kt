/*
 * Callbacks for window data changes, one for each added, updated or removed window.
 * onUIWindowDataSetChanged has an empty default, so implementers may leave it out.
 */
package cn.jalvilia.video.window.remote

import cn.jalvilia.video.window.model.FcrUIWindowData

interface FcrOnUIWindowDataSourceListener {

    fun onUIWindowDataAdded(window: FcrUIWindowData)

    fun onUIWindowDataUpdated(window: FcrUIWindowData)

    fun onUIWindowDataRemoved(window: FcrUIWindowData)

    fun onUIWindowDataSetChanged() {}
}
