/*
 * Per-language display resources held in FcrInterpreterConstants' language map.
 */
package cn.jalvilia.interpreter.entity

data class FcrLanguageStoreData(var str : Int, var icon : Int, var originalStr: String, var abbreviation: Int)
