/*
 * Holds mutable visibility and enable flags for an interpreter settings view, plus a size limit
 * that defaults to zero.
 */
package cn.jalvilia.interpreter.repository.vo

data class FcrInterpreterSettingStateVO(
    var titleIsInvisible : Boolean = true,
    var saveLabelIsVisible: Boolean = false,
    var addLabelIsVisible : Boolean = true,
    var editorImgIsVisible : Boolean = false,
    var startOrStopIsVisible : Boolean = false,

    var isInterpreterOpened : Boolean = false,

    var interpreterAddEnable : Boolean = false,
    var interpreterMaxSize : Int = 0,
)
