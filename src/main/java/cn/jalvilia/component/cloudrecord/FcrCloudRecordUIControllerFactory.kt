/*
 * Keeps one cloud-record UI controller per provider in a shared map, keyed by the provider's hash
 * code as a string, and creates the default implementation on first request.
 */
package cn.jalvilia.component.cloudrecord

import cn.jalvilia.common.IUIProvider

/**
 * UI 控制器工厂类
 *
 */
class FcrCloudRecordUIControllerFactory {

	companion object {

		/**
		 * 控制器表
		 */
		private val engineMap = HashMap<String, ICloudRecordUIController>()

		/**
		 * 获取 默认控制器
		 *
		 * @param provider 事件提供方
		 */
		fun getDefaultController(provider: IUIProvider): ICloudRecordUIController {
			val controllerKey = getKey(provider)
			// Repeat calls with the same provider return the same instance; different providers
			// whose hashCode values are equal also share one.
			if (engineMap.containsKey(controllerKey)) {
				return engineMap[controllerKey]!!
			}

			val impl = FcrCloudRecordUIControllerDefaultImpl(provider)

			engineMap[controllerKey] = impl
			return impl
		}

		/**
		 * 移除控制器
		 *
		 * @param provider 事件提供方
		 */
		fun removeController(provider: IUIProvider) {
			val controllerKey = getKey(provider)
			// Only the map entry is dropped; the controller's own release is not called here.
			engineMap.remove(controllerKey)
		}

		fun release() {
			engineMap.clear()
		}

		private fun getKey(provider: IUIProvider): String {
			return provider.hashCode().toString()
		}
	}
}
