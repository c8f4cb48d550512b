/*
 * The item types a toolbox row can have; the adapter gives only Stroke a preview.
 */
package cn.jalvilia.component.board

enum class FcrBoardToolBoxType {
    Tool,
    Stroke,
    Download,
    Background
}
